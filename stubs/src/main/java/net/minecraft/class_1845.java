package net.minecraft;

/** Stand-in for Minecraft's BrewingRecipeRegistry. It knows no vanilla recipes. */
public class class_1845 {

    /** hasRecipe: whether the ingredient brews with this potion. */
    public boolean method_8072(class_1799 input, class_1799 ingredient) {
        return false;
    }
}
