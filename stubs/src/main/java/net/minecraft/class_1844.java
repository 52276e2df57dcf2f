package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** Stand-in for Minecraft's PotionContents: a vanilla potion, a custom colour and custom effects. */
public record class_1844(Optional<class_6880<class_1842>> comp_2378, Optional<Integer> comp_2379,
                         List<class_1293> comp_2380) {

    /** All effects: the potion's, then the custom ones. */
    public Iterable<class_1293> method_57397() {
        List<class_1293> effects = new ArrayList<>();
        comp_2378.ifPresent(potion -> effects.addAll(potion.value().effects()));
        effects.addAll(comp_2380);
        return effects;
    }
}
