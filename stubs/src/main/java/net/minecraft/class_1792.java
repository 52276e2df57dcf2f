package net.minecraft;

/** Stand-in for Minecraft's Item, known by its id. */
public class class_1792 {

    private final String id;

    class_1792(String id) {
        this.id = id;
    }

    /** The translation key. */
    public String method_7876() {
        return "item.minecraft." + id;
    }

    @Override
    public String toString() {
        return id;
    }
}
