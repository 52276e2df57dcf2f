/*
 * A fixed-size list; unlike the game's list, ofSize and set accept a null element without a check.
 */
package net.minecraft;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for Minecraft's DefaultedList: a list of fixed size. */
public final class class_2371<E> extends AbstractList<E> {

    private final List<E> elements;

    private class_2371(List<E> elements) {
        this.elements = elements;
    }

    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> ofSize(int size, E fill) {
        E[] elements = (E[]) new Object[size];
        Arrays.fill(elements, fill);
        return new class_2371<>(Arrays.asList(elements));
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public E set(int index, E element) {
        return elements.set(index, element);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
