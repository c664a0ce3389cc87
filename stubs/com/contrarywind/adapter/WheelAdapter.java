/*
 * Stand-in for Android-PickerView's wheel adapter (com.contrarywind, not served): the items a
 * WheelView rolls through.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
