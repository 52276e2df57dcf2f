/*
 * Runs every mod's main entrypoint, then acts on the first argument: it brews at a stand, or
 * prints and edits config screens as text, unlike the game's client main, which parses launch
 * options and starts the client.
 */
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import com.terraformersmc.modmenu.ModMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigScreen;
import me.shedaniel.clothconfig2.api.IntFieldEntry;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2589;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9331;
import net.minecraft.class_437;
import net.minecraft.class_9334;

/**
 * Stand-in for the game's main: boots the mods through their `main` entrypoints, with the working
 * directory as game directory, then brews at a brewing stand or opens the mods' config screens.
 */
public final class Main {

    private static final String USAGE = "usage: brew EFFECT INGREDIENT... | config [TOTAL REDSTONE GLOWSTONE]";

    public static void main(String[] args) {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        if (args.length >= 2 && args[0].equals("brew")) {
            brew(args);
        } else if (args.length >= 1 && args[0].equals("config")) {
            config(args);
        } else {
            System.out.println(USAGE);
        }
    }

    /** Puts a potion, a splash and a lingering potion of the effect in a stand and brews each ingredient in turn. */
    private static void brew(String[] args) {
        class_6880<class_1291> effect = class_1294.byId(args[1]);
        if (effect == null) {
            System.out.println("Unknown effect " + args[1] + "; " + USAGE);
            return;
        }
        class_2589 stand = new class_2589();
        class_1792[] bottles = {class_1802.field_8574, class_1802.field_8436, class_1802.field_8150};
        for (int slot = 0; slot < 3; slot++) {
            class_1799 bottle = new class_1799(bottles[slot], 1);
            bottle.method_57379(class_9334.field_49651,
                    new class_1844(Optional.empty(), Optional.empty(), List.of(new class_1293(effect, 3600, 0))));
            stand.slots.set(slot, bottle);
        }
        System.out.println("Brewing stand:");
        printSlots(stand);
        for (int i = 2; i < args.length; i++) {
            class_1792 ingredient = class_1802.byId(args[i]);
            if (ingredient == null) {
                System.out.println("Unknown ingredient " + args[i]);
                continue;
            }
            stand.slots.set(3, new class_1799(ingredient, 1));
            if (stand.brew(new class_1937(), new class_2338())) {
                System.out.println("Brewed " + args[i] + ":");
                printSlots(stand);
            } else {
                System.out.println("The brewing stand won't brew " + args[i]);
            }
        }
    }

    /** Opens each mod's config screen as ModMenu does and prints it; with values, types them in and saves. */
    private static void config(String[] args) {
        for (JsonObject mod : FabricLoader.getInstance().getMods()) {
            class_437 screen = ModMenu.openConfigScreen(mod.get("id").getAsString(), null);
            if (!(screen instanceof ConfigScreen configScreen)) continue;
            System.out.println(screen.getTitle().getString());
            List<IntFieldEntry> entries = new ArrayList<>();
            for (ConfigCategory category : configScreen.categories) {
                System.out.println("[" + category.name.getString() + "]");
                for (IntFieldEntry entry : category.entries) {
                    System.out.printf("  %s: %d (default %d, %d-%d) - %s%n", entry.label.getString(), entry.value,
                            entry.defaultValue, entry.min, entry.max, entry.tooltip.getString());
                    entries.add(entry);
                }
            }
            if (args.length == 1) continue;
            for (int i = 1; i < args.length && i <= entries.size(); i++) {
                entries.get(i - 1).value = Integer.parseInt(args[i]);
            }
            System.out.println(configScreen.save() ? "Saved." : "Not saved: a value is out of its bounds.");
        }
    }

    private static void printSlots(class_2589 stand) {
        for (int slot = 0; slot < 3; slot++) {
            System.out.println("  slot " + slot + ": " + describe(stand.slots.get(slot)));
        }
    }

    /** The item and count, effects, colour, name key and each saved component of the stack. */
    @SuppressWarnings("unchecked")
    private static String describe(class_1799 stack) {
        if (stack.method_7960()) return "empty";
        StringBuilder line = new StringBuilder(stack.method_7909() + " x" + stack.method_7947());
        class_1844 contents = stack.method_57824(class_9334.field_49651);
        if (contents != null) {
            for (class_1293 effect : contents.method_57397()) {
                line.append(", ").append(effect.method_5579().value()).append(' ').append(effect.method_5584())
                        .append(" ticks amplifier ").append(effect.method_5578());
            }
            contents.comp_2379().ifPresent(colour -> line.append(String.format(", colour #%06X", colour)));
        }
        class_2561 name = stack.method_57824(class_9334.field_50239);
        if (name != null) line.append(", name ").append(name.key());
        stack.method_57380().changes().forEach((type, value) -> {
            class_2960 id = class_7923.field_49658.getId(type);
            if (id != null && type.codec() != null) {
                line.append(", ").append(id).append(' ').append(((class_9331<Object>) type).codec().encode(value));
            }
        });
        return line.toString();
    }
}
