/*
 * Keeps a fixed-size stack of weak references: put pushes at curPointer and get pops from it, both
 * synchronized on the pool. Because the references are weak, get can return null for an object
 * that has already been collected.
 */
package com.cytato.commonutils;

import java.lang.ref.WeakReference;

public final class SimpleWeakObjectPool<T> {

    /**
     * Holds slots 0 to curPointer; a value of -1 means the stack is empty.
     */
    private WeakReference<T> objsPool[] = null;
    private int size;
    /**
     * 当前指针
     */
    private int curPointer = -1;

    public SimpleWeakObjectPool(int size) {
        this.size = size;
        objsPool = new WeakReference[size];
    }

    public SimpleWeakObjectPool() {
        this(5);
    }

    public synchronized T get() {
        // On an empty pool this returns null. Otherwise it pops the top slot, which may also be
        // null if its referent was collected.
        if (curPointer == -1 || curPointer > objsPool.length) {
            return null;
        }
        T object = objsPool[curPointer].get();
        objsPool[curPointer] = null;
        curPointer--;
        return object;
    }

    public synchronized boolean put(T object) {

        // With the default size of 5, the pool is full once curPointer reaches 4, and put then
        // returns false without storing.
        if (curPointer != -1 && curPointer >= objsPool.length - 1) {
            return false;
        }

        curPointer++;
        objsPool[curPointer] = new WeakReference<>(object);
        return true;
    }

    public synchronized void clearPool() {
        for (int i = 0; i < objsPool.length; i++) {
            if (objsPool[i] != null) {
                objsPool[i].clear();
            }
            objsPool[i] = null;
        }
        curPointer = -1;

    }

    /**
     * This returns the capacity, not the number of stored objects.
     */
    public int size() {
        return objsPool == null ? 0 : objsPool.length;
    }
}
