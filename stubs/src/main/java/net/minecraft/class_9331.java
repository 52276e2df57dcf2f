package net.minecraft;

import com.mojang.serialization.Codec;

/** Stand-in for Minecraft's ComponentType: a kind of data a stack carries, stored with its codec (if any). */
public final class class_9331<T> {

    private final Codec<T> codec;

    private class_9331(Codec<T> codec) {
        this.codec = codec;
    }

    /** Null for a component that is not saved. */
    public Codec<T> codec() {
        return codec;
    }

    public static <T> Builder<T> method_57873() {
        return new Builder<>();
    }

    public static final class Builder<T> {

        private Codec<T> codec;

        public Builder<T> method_57881(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public class_9331<T> method_57880() {
            return new class_9331<>(codec);
        }
    }
}
