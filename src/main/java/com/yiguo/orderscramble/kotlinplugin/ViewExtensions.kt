package com.yiguo.orderscramble.kotlinplugin

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

/** Click listener taking a plain block. */
fun View.setOnClick(block: (View) -> Unit) = setOnClickListener { block(it) }

/** Text colour as a property. */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

@JvmName("setTextColorOf")
fun setTextColor(view: TextView, color: Int) = view.setTextColor(color)

/** True when the field holds nothing but blanks. */
fun EditText.isEmptyE(): Boolean = text.toString().isBlank()

fun TextView.setOnTextChange(watcher: TextWatcher) = addTextChangedListener(watcher)

/** Called with the new text, start, before and count on each change. */
fun TextView.setOnTextChange(block: ((CharSequence?, Int, Int, Int) -> Unit)?) = addTextChangedListener(object : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { block?.invoke(s, start, before, count) }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
})

/** Called with the text after each change. */
fun TextView.addTextChangedListenerE(block: (Editable?) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) = block(s)
})

/** Click listener on the given view, called as a plain function. */
@JvmName("setOnClickOf")
fun setOnClick(view: View, block: (View) -> Unit) = view.setOnClick(block)
