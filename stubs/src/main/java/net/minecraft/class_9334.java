package net.minecraft;

/** Stand-in for Minecraft's DataComponentTypes: the components the mod reads and writes. */
public final class class_9334 {

    /** POTION_CONTENTS. */
    public static final class_9331<class_1844> field_49651 = class_9331.<class_1844>method_57873().method_57880();
    /** ITEM_NAME. */
    public static final class_9331<class_2561> field_50239 = class_9331.<class_2561>method_57873().method_57880();
}
