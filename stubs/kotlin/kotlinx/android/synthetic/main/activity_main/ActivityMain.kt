// Stand-in for the Kotlin Android Extensions synthetic view properties (the compiler plugin is gone
// since Kotlin 1.8): the views of activity_main that MainActivity reads, each found by the R.id of
// its own name.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valvotra.tangguoke.R

val Activity.ly_main: View get() = findViewById<View>(R.id.ly_main)!!
val Activity.iv_main: ImageView get() = findViewById<ImageView>(R.id.iv_main)!!
val Activity.tv_main: TextView get() = findViewById<TextView>(R.id.tv_main)!!
val Activity.ly_ppsg: View get() = findViewById<View>(R.id.ly_ppsg)!!
val Activity.iv_ppsg: ImageView get() = findViewById<ImageView>(R.id.iv_ppsg)!!
val Activity.tv_ppsg: TextView get() = findViewById<TextView>(R.id.tv_ppsg)!!
val Activity.ly_cjhy: View get() = findViewById<View>(R.id.ly_cjhy)!!
val Activity.iv_cjhy: ImageView get() = findViewById<ImageView>(R.id.iv_cjhy)!!
val Activity.tv_cjhy: TextView get() = findViewById<TextView>(R.id.tv_cjhy)!!
val Activity.ly_tgk: View get() = findViewById<View>(R.id.ly_tgk)!!
val Activity.iv_tgk: ImageView get() = findViewById<ImageView>(R.id.iv_tgk)!!
val Activity.tv_tgk: TextView get() = findViewById<TextView>(R.id.tv_tgk)!!
val Activity.ly_wode: View get() = findViewById<View>(R.id.ly_wode)!!
val Activity.iv_wode: ImageView get() = findViewById<ImageView>(R.id.iv_wode)!!
val Activity.tv_wode: TextView get() = findViewById<TextView>(R.id.tv_wode)!!
