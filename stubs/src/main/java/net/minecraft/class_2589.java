package net.minecraft;

/** Stand-in for Minecraft's BrewingStandBlockEntity: slots 0-2 hold the potions, slot 3 the ingredient. */
public class class_2589 {

    public final class_2371<class_1799> slots = class_2371.ofSize(4, class_1799.EMPTY);
    private final class_1845 recipes = new class_1845();

    /** The stand's step: crafts when the ingredient has a recipe with some potion slot. */
    public boolean brew(class_1937 world, class_2338 pos) {
        class_1799 ingredient = slots.get(3);
        if (ingredient.method_7960()) return false;
        for (int i = 0; i < 3; i++) {
            if (recipes.method_8072(slots.get(i), ingredient)) {
                method_11029(world, pos, slots);
                return true;
            }
        }
        return false;
    }

    /** Crafts: each potion becomes its recipe's output (none is known here, so it stays) and the ingredient loses one. */
    public static void method_11029(class_1937 world, class_2338 pos, class_2371<class_1799> slots) {
        slots.get(3).decrement(1);
    }
}
