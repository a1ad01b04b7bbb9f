/*
 * Choice screen that leads either to a password change or to unbinding a WeChat account, depending
 * on the select extra: 0 picks the password change, and any other value picks unbinding. It reads
 * select, flag and the account strings from the launching intent, then titles the screen to match.
 * It wires two options, each of which forwards a Bundle to another route. It registers on the
 * shared bus in onCreate and unregisters in onDestroy, so it can close itself when action 10091 is
 * posted.
 */
package com.ch999.user.view

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.ch999.View.MDToolbar
import com.ch999.jiujibase.aacBase.BaseAACActivity
import com.ch999.user.R
import com.ch999.user.databinding.ActivitySelectUpdatePwdBinding
import com.ch999.user.viewmodel.SelectUpdatePwdViewModel
import com.gardevex.mylib.Routers.Router
import com.gardevex.mylib.ottoBusProvider.BusEvent
import com.gardevex.mylib.ottoBusProvider.BusProvider
import com.squareup.otto.Subscribe
import router.ActivityRoute

/**
 * select 0 修改登录密码   1 解除微信绑定
 */
@ActivityRoute(value = ["selectUpdatePwd"],intParams = ["select","flag"],stringParams = ["openid","unionid","nickName"])
class SelectUpdatePwdActivity : BaseAACActivity<SelectUpdatePwdViewModel>() {
    private var binding: ActivitySelectUpdatePwdBinding? = null
    /**
     * Non-null view of binding. It is valid only after onCreate assigns it and throws if read
     * earlier.
     */
    private val dataBinding:ActivitySelectUpdatePwdBinding get() = binding!!

    override fun findViewById() {
        dataBinding.toolbar.setMainTitle( StringUtils.getString(R.string.change_login_pwd))
        dataBinding.toolbar.rightTitleView.visibility = View.GONE
        dataBinding.toolbar.setOnMenuClickListener(object :MDToolbar.OnMenuClickListener{
            override fun onRightClick() {

            }

            override fun onLeftClick() {
                finish()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before findViewById and setUp run, since both go through
        // dataBinding.
        binding = ActivitySelectUpdatePwdBinding.inflate(layoutInflater)
        setContentView(dataBinding.root)
        findViewById()
        setUp()
        // Registered after the views are ready, and must stay paired with the unregister in
        // onDestroy.
        BusProvider.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusProvider.getInstance().unregister(this)
    }

    override fun refreshView() {

    }

    /**
     * Every posted BusEvent arrives here. Only action 10091 finishes the screen, and other actions
     * are ignored.
     */
    @Subscribe
    fun onPostEvent(postEvent: BusEvent) {
        when (postEvent.action) {
            10091 -> finish()
            else -> {
            }
        }
    }

    override fun setUp() {
        val select=intent.getIntExtra("select",0)
        // flag defaults to 1 and is passed on only by the second option.
        val flag=intent.getIntExtra("flag",1)
        // Replaces the title set in findViewById whenever select is not 0.
        dataBinding.toolbar.setMainTitle(if(select == 0) StringUtils.getString(R.string.change_login_pwd) else StringUtils.getString(R.string.weChat_un_bind))
        dataBinding.tvTitle.text =if(select == 0) StringUtils.getString(R.string.change_login_pwd) else StringUtils.getString(R.string.weChat_un_bind)
        // The first option always sends fixed values: flag 3 for the password route, or type 3
        // plus the account strings for the unbind route.
        dataBinding.optionOne.setOnClickListener {
            val b= Bundle()
            if(select == 0){
                b.putInt("flag",3)
                Router.RouterBuilder().bundle(b).url("updatepwd").context(context).go()
            }else{
                b.putInt("type",3)
                // Missing extras are sent as empty strings rather than null.
                b.putString("openid", intent.getStringExtra("openid")?:"")
                b.putString("unionid",intent.getStringExtra("unionid")?:"")
                b.putString("nickName",intent.getStringExtra("nickName")?:"")
                Router.RouterBuilder().bundle(b).url("accountUnbind").context(context).go()
            }
        }
        dataBinding.optionTwo.setOnClickListener {
            val b= Bundle()
            // The second option forwards the incoming flag on both routes. For example, launched
            // with flag 2 and select 0, it opens updatepwd with flag 2. The unbind route also
            // receives type 1.
            b.putInt("flag",flag)
            if(select == 0){
                Router.RouterBuilder().bundle(b).url("updatepwd").context(context).go()
            }else{
                b.putInt("type",1)
                b.putString("openid", intent.getStringExtra("openid")?:"")
                b.putString("unionid",intent.getStringExtra("unionid")?:"")
                b.putString("nickName",intent.getStringExtra("nickName")?:"")
                Router.RouterBuilder().bundle(b).url("accountUnbind").context(context).go()
            }
        }
    }

    /**
     * Supplies the view model class that the base activity works with.
     */
    override fun getViewModelClass(): Class<SelectUpdatePwdViewModel> {
        return SelectUpdatePwdViewModel::class.java
    }
}
