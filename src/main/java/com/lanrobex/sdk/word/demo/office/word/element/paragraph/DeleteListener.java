/*
 * Called by DeleteElement when a del element starts.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

/**
 * 删除监听事件的接口
 */
abstract interface DeleteListener {
    public abstract void onDelete();
}
