/*
 * Hosts the app's bottom tab bar and switches between four fragments in the shared main_content
 * container. initFragment adds all four once, and changeFragment then hides all, resets the tab
 * bar with bottomDefault, shows the chosen fragment and highlights its icon and label.
 * initFragment must run before any changeFragment call, since the lateinit fields are read there.
 * Tab switches come from taps on the bottom items or from an "index" extra delivered through
 * onNewIntent. The "mine" tab opens only after a login check.
 */
package com.valvotra.tangguoke.ui.activity.other

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import com.valvotra.tangguoke.R
import com.valvotra.tangguoke.dialog.DialogManager
import com.valvotra.tangguoke.fragment.FaxianJincaiFragment
import com.valvotra.tangguoke.fragment.HomeFragment
import com.valvotra.tangguoke.fragment.PpsgFragment
import com.valvotra.tangguoke.fragment.WodeFragment
import com.valvotra.tangguoke.ui.activity.BaseActivity
import com.valvotra.tangguoke.ui.activity.user.ChoseLoginActivity
import com.valvotra.tangguoke.util.Permission
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(), View.OnClickListener {
    // Created once in initFragment and kept for the activity's life, so switching tabs keeps each
    // fragment's state instead of recreating it.
    private lateinit var homeFragment: HomeFragment
    private lateinit var wodeFragment: WodeFragment
    private lateinit var ppsgFragment: PpsgFragment
    private lateinit var faxianJincaiFragment: FaxianJincaiFragment



    // The five bottom layouts share this one listener, and the view id picks the tab constant.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ly_main -> changeFragment(MAIN)
            R.id.ly_ppsg -> changeFragment(PPSG)
            R.id.ly_cjhy -> changeFragment(CJHY)
            R.id.ly_tgk -> changeFragment(TGK)
            R.id.ly_wode -> changeFragment(WODE)
        }
    }

    companion object {
        val MAIN = 1
        val PPSG = 2
        val CJHY = 3
        val TGK = 4
        val WODE = 5
        val INDEX="index"
        /**
         * Records the tab constant last shown by changeFragment. It lives in the companion, so its
         * value is shared by every instance in the process.
         */
        private var SHOW_NOW = MAIN
        /**
         * Process-wide values that this class does not assign.
         */
        var weidu: String? = null
        var jindu: String? = null

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The fragments must exist before the first changeFragment, or reading the lateinit fields
        // throws.
        initFragment()
        changeFragment(MAIN)

        ly_main.setOnClickListener(this)
        ly_ppsg.setOnClickListener(this)
        ly_cjhy.setOnClickListener(this)
        ly_tgk.setOnClickListener(this)
        ly_wode.setOnClickListener(this)
        // If the storage check with false returns false, a hint is shown. Confirming repeats the
        // check with true, and cancelling calls Permission.tianzhuan.
        if(!Permission.checkChuCunPermission(activity, false)){
            DialogManager.getInstance().showHint("程序需要读写外置存储权限，不同意程序部分功能将无法使用，安卓6.0以上点击确定将弹出权限申请框,点击取消会跳转程序详情，需手动找到权限，给予相应的权限", activity, object : DialogManager.HintDo{
                override fun hintDo() {
                    Permission.checkChuCunPermission(activity,true)
                }

                override fun hintCancleDo() {
                    Permission.tianzhuan(activity)
                }

                override fun dissmis() {
                }

            })
        }


    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only an explicit "index" extra switches tabs. getIntExtra falls back to MAIN if the
        // value is not an Int.
        if(intent.hasExtra(INDEX)){
            changeFragment(intent.getIntExtra(INDEX, MAIN))
            // Removes the extra from this Intent object so the same index is not handled again if
            // the Intent is read later.
            intent.removeExtra(INDEX)
        }

    }


    /**
     * 初始化fragment
     */
    private fun initFragment() {
        homeFragment = HomeFragment()
        wodeFragment = WodeFragment()
        ppsgFragment = PpsgFragment()
        faxianJincaiFragment = FaxianJincaiFragment()
        // Each fragment is added in its own transaction. All four stay attached and are later
        // toggled by hide and show rather than replace.
        supportFragmentManager.beginTransaction().add(R.id.main_content, homeFragment).commitAllowingStateLoss()
        supportFragmentManager.beginTransaction().add(R.id.main_content, ppsgFragment).commitAllowingStateLoss()
        supportFragmentManager.beginTransaction().add(R.id.main_content, faxianJincaiFragment).commitAllowingStateLoss()
        supportFragmentManager.beginTransaction().add(R.id.main_content, wodeFragment).commitAllowingStateLoss()
    }

    override fun initData() {
        super.initData()

    }

    /**
     * 底部按钮点击切换fragment
     * @param index Int
     */
    private fun changeFragment(index: Int) {
        // Each branch hides every fragment and then shows one. The transactions run in commit
        // order, so the show comes after the hides and leaves exactly one fragment visible.
        when {
            index == MAIN -> {
                hideFragment()
                bottomDefault()
                supportFragmentManager.beginTransaction().show(homeFragment).commitAllowingStateLoss()
                iv_main.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tab_home_select))
                tv_main.setTextColor(ContextCompat.getColor(this, R.color.home_title))
                SHOW_NOW = MAIN
            }
            index == PPSG -> {
                hideFragment()
                bottomDefault()
                supportFragmentManager.beginTransaction().show(ppsgFragment).commitAllowingStateLoss()
                iv_ppsg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tab_brand_select))
                tv_ppsg.setTextColor(ContextCompat.getColor(this, R.color.home_title))
                SHOW_NOW = PPSG
            }
            index == TGK -> {
                hideFragment()
                bottomDefault()
                supportFragmentManager.beginTransaction().show(faxianJincaiFragment).commitAllowingStateLoss()
                iv_tgk.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tab_circle_select))
                tv_tgk.setTextColor(ContextCompat.getColor(this, R.color.home_title))
                SHOW_NOW = TGK
            }
            index == WODE -> {
                // When checkLogin fails, nothing is hidden and SHOW_NOW keeps the previous tab.
                // Confirming the dialog opens ChoseLoginActivity.
                if (checkLogin()) {
                    hideFragment()
                    bottomDefault()
                    supportFragmentManager.beginTransaction().show(wodeFragment).commitAllowingStateLoss()
                    iv_wode.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tab_mine_select))
                    tv_wode.setTextColor(ContextCompat.getColor(this, R.color.home_title))
                    SHOW_NOW = WODE
                } else {
                    DialogManager
                            .getInstance()
                            .showHint("您未登录，请先登录后打开。", this, object : DialogManager.HintDo {
                                override fun hintCancleDo() {

                                }

                                override fun dissmis() {
                                }

                                override fun hintDo() {
                                    showActivity(ChoseLoginActivity::class.java)
                                }


                            })
                }

            }
        }
    }

    private fun hideFragment() {
        // commitAllowingStateLoss lets these run even after the state is saved. A change made then
        // is not kept if the activity is restored.
        supportFragmentManager.beginTransaction().hide(homeFragment).commitAllowingStateLoss()
        supportFragmentManager.beginTransaction().hide(ppsgFragment).commitAllowingStateLoss()
        supportFragmentManager.beginTransaction().hide(faxianJincaiFragment).commitAllowingStateLoss()
        supportFragmentManager.beginTransaction().hide(wodeFragment).commitAllowingStateLoss()

    }


    // Sets all five icons to unselected and all labels to gray, so the branch in changeFragment
    // only needs to highlight the chosen tab.
    private fun bottomDefault() {
        iv_main.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tab_home_unselect))
        iv_ppsg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tab_brand_unselect))
        iv_cjhy.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.i))
        iv_tgk.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tab_circle_unselect))
        iv_wode.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tab_mine_unselect))
        tv_main.setTextColor(ContextCompat.getColor(this, R.color.gray))
        tv_ppsg.setTextColor(ContextCompat.getColor(this, R.color.gray))
        tv_cjhy.setTextColor(ContextCompat.getColor(this, R.color.gray))
        tv_tgk.setTextColor(ContextCompat.getColor(this, R.color.gray))
        tv_wode.setTextColor(ContextCompat.getColor(this, R.color.gray))
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onStart() {
        super.onStart()
        // Runs each time the activity becomes visible, not just on first creation.
        initData()


    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
       // For the storage request with a non-empty result, the activity restarts itself with its current
       // Intent, whether or not the permission was granted.
       if(requestCode==Permission.WRITE_EXTERNAL_STORAGE&&grantResults.size>0){
           finish()
           startActivity(intent)

       }

    }


}
