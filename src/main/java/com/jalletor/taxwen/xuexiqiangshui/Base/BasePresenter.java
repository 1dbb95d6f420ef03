package com.jalletor.taxwen.xuexiqiangshui.Base;

/**
 * Base of the presenters; each presenter keeps its own view, handed in by its constructor.
 */
public class BasePresenter<V> {
}
