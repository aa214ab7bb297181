/*
 * Base of screens that need only a title and an optional content text. start packs the title and
 * any key-value pairs into an intent and starts the subclass. initView reads the title and content
 * back and wires the back text to finish.
 */
package com.beldarix.nebulaapp.module.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.beldarix.nebulaapp.R
import com.beldarix.nebulaapp.base.AppBaseActivity
import kotlinx.android.synthetic.main.activity_title.*

/**
 * A screen that opens with its arguments and shows its title (and content, if given); its own features are not part of
 * this app yet.
 */
abstract class TitleActivity : AppBaseActivity() {
    companion object {
        fun start(context: Context, cls: Class<out TitleActivity>, title: String, vararg extras: Pair<String, Any>) {
            val intent = Intent(context, cls).putExtra("title", title)
            for ((key, value) in extras) {
                // Int and Boolean values keep their own extra types, and every other value is sent
                // as its toString. A receiver must therefore read, say, a Long as a String.
                when (value) {
                    is Int -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    else -> intent.putExtra(key, value.toString())
                }
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_title

    override fun getEmptyLayout(): View = root_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun initView() {
        title_text.text = intent.getStringExtra("title")
        // Without a content extra, getStringExtra returns null and the text stays empty.
        content_text.text = intent.getStringExtra("content")
        back_text.setOnClickListener { finish() }
    }
}
