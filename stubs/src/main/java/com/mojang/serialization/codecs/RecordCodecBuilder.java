/*
 * Builds codecs only for two-field records. A missing key reaches the field codec as null, unlike
 * DataFixerUpper, which returns an error result.
 */
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Stand-in for DataFixerUpper's RecordCodecBuilder: one field of a record, and the codec of a
 * record built from its fields, which writes a JSON object keyed by the field names.
 */
public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {

        public <F1, F2> Group2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
            return new Group2<>(first, second);
        }
    }

    public record Group2<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {

        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return Codec.of(value -> {
                JsonObject json = new JsonObject();
                json.add(first.field.name(), first.field.codec().encode(first.getter.apply(value)));
                json.add(second.field.name(), second.field.codec().encode(second.getter.apply(value)));
                return json;
            }, json -> constructor.apply(
                    first.field.codec().decode(json.getAsJsonObject().get(first.field.name())),
                    second.field.codec().decode(json.getAsJsonObject().get(second.field.name()))));
        }
    }
}
