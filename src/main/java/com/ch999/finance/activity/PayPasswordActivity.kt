/*
 * Runs one screen that sets, changes or recovers a payment password, chosen by the "flag" route
 * value: 0 sets, 1 changes, and any other value recovers. setUp reads the extras, picks the title
 * and which rows show, and builds a PaymentPresenter; the presenter field is filled only through
 * setPresenter. Text listeners on each input enable the save button only when the fields that mode
 * needs are filled. Save checks the input locally before handing it to the presenter. The get-code
 * click shows the dialog, showSuccess starts the resend countdown, and showFailure shows the
 * message and closes the screen. onDestroy releases the countdown and the tagged HTTP calls.
 */
package com.ch999.finance.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ch999.View.MDToolbar
import com.ch999.commonUI.ToastUtils2
import com.ch999.finance.R
import com.ch999.finance.databinding.ActivityPaypwdBinding
import com.ch999.finance.presenter.PaymentPresenter
import com.ch999.finance.view.PhoneVerfiyFragment
import com.ch999.jiujibase.data.BaseInfo
import com.ch999.jiujibase.util.ChatRouteHelper
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.statistics.Statistics
import com.ch999.util.FullScreenUtils
import com.jakewharton.rxbinding.widget.RxTextView
import com.gardevex.baselib.http.HttpManager
import com.gardevex.mylib.Routers.Router
import com.gardevex.mylib.Tools.StringUtils
import finance.contract.ApplyStatusContract
import java.util.concurrent.TimeUnit
import app.baitiao.PayPasswordUpdateRequest
import route.ActivityRoute
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.h_2

/**
 * Declares the route parameters flag (int) and isBaitiao (boolean), which setUp reads back from
 * the intent extras under the same keys.
 */
@ActivityRoute(value = ["payPassword"], intParams = ["flag"], booleanParams = ["isBaitiao"])
class PayPasswordActivity : JiujiBaseActivity(), View.OnClickListener, MDToolbar.OnMenuClickListener,
        ApplyStatusContract.View2 {
    private lateinit var mViewBinding: ActivityPaypwdBinding
    /**
     * 0 is set, 1 is change and any other value is recovery; it drives the title, the visible
     * rows, the save-button rule and the confirm check.
     */
    private var payMode = 0
    private var phone: String? = null
    private var presenter: ApplyStatusContract.Presenter? = null
    /**
     * Held so that onDestroy can unsubscribe it and stop the countdown from touching views after
     * the screen is gone.
     */
    private var countdownSubscription: Subscription? = null
    @JvmField
    var baitiao = false


    /**
     * Swaps between masked and plain text in one step, so repeated taps alternate. The icon's
     * selected state shows which mode is active: selected means the text is plain. The text is
     * reselected after each switch.
     */
    private fun ImageView.toggleVisibility(editText: EditText) {
        editText.let {
            if (it.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
                it.transformationMethod = PasswordTransformationMethod.getInstance()
                it.selectAll()
                this.isSelected = false
            } else {
                it.transformationMethod = HideReturnsTransformationMethod.getInstance()
                it.selectAll()
                this.isSelected = true
            }
        }
    }


    /**
     * Attaches a text listener to this field. It keeps the clear icon in step with this field and
     * recomputes the save button's state from every relevant field, not just this one.
     */
    private fun EditText.bindClearIcon(clearIcon: ImageView?) {
        // Re-checks the save button after each text change
        RxTextView.n(this)
                .j4(1)
                .I0(200, TimeUnit.MILLISECONDS)
                .X2(AndroidSchedulers.mainThread())
                .J4({
                    // The clear icon may be null, as for the code field, and then only the save
                    // button is updated.
                    clearIcon?.visibility = if (StringUtils.isEmpty(this.text.toString())) View.GONE else View.VISIBLE
                    mViewBinding.btnSave.let {
                        // getPayMode is read at each change rather than once, so the rule follows
                        // the mode setUp sets after the listeners are bound. Change mode needs the
                        // old, new and confirm fields filled; every other mode needs the new
                        // password and the code.
                        it.isEnabled = if (getPayMode() == 1) {
                            !StringUtils.isEmpty(mViewBinding.etOldPwd.text.toString())
                                    && !StringUtils.isEmpty(mViewBinding.etNewPwd.text.toString())
                                    && !StringUtils.isEmpty(mViewBinding.etConfirmPwd.text.toString())
                        } else {
                            !StringUtils.isEmpty(mViewBinding.etNewPwd.text.toString())
                                    && !StringUtils.isEmpty(mViewBinding.etCode.text.toString())
                        }
                    }
                }, { })
    }

    /**
     * The password was set or changed (PaymentPresenter hands the answer's message here): the
     * message is shown and this screen closes. In the isBaitiao flow it also dismisses the dialog
     * and opens the payment detail page first.
     */
    override fun showFailure(content: String?) {
        ToastUtils2.showToast(context, content)
        if (baitiao) {
            dialog.dismiss()
            Router.RouterBuilder()
                    .withUrl("https://pay.example/m/detail")
                    .withContext(context)
                    .go()
        }
        // finish runs in both the isBaitiao and the plain case, after the message is shown.
        finish()

    }

    override fun showSuccess(result: Any?) {
        // Closes the dialog opened by the get-code click.
        dialog.dismiss()

        // 60-second countdown before the code can be requested again
        countdownSubscription =
                Observable.V1(0, 1, TimeUnit.SECONDS)
                        .R4(61)
                        .r2({ 60 - it.toLong() })
                        .i1({
                            // Disables the get-code view and clears its selected state.
                            mViewBinding.tvGetcode.let { it2 ->
                                it2.isSelected = false
                                it2.isEnabled = false
                            }
                        })
                        .X2(AndroidSchedulers.mainThread())
                        .F4(object : h_2<Number>() {
                            // Restores the get-code view with the re-request text and the es_r
                            // colour and makes it clickable again.
                            override fun onCompleted() {
                                mViewBinding.tvGetcode.let {
                                    it.text = "重新获取"
                                    it.isEnabled = true
                                    it.isSelected = true
                                    it.setTextColor(ContextCompat.getColor(context, R.color.es_r))
                                }
                            }

                            override fun onError(e: Throwable) {
                                e.printStackTrace()
                            }

                            // Each value has already passed through the 60 - it lambda, so an
                            // input of 5 shows as "55S". The view stays disabled and greyed with
                            // es_9c until completion.
                            override fun onNext(t: Number) {
                                mViewBinding.tvGetcode.let {
                                    it.text = "${t.toLong()}S"
                                    it.isSelected = false
                                    it.isEnabled = false
                                    it.setTextColor(ContextCompat.getColor(context, R.color.es_9c))
                                }
                            }
                        })
    }

    fun getPayMode(): Int {
        return payMode
    }

    /**
     * Replaces the contents of verifyBaseInfo_frame and adds the change to the back stack, so a
     * back press removes the fragment and shows the form again. A null fragment throws here.
     */
    fun showFragment(fragment: Fragment?) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.verifyBaseInfo_frame, fragment!!, "tag")
                .addToBackStack("tag")
                .commit()
    }

    fun setPayMode(payMode: Int) {
        this.payMode = payMode
    }

    override fun setPresenter(t: ApplyStatusContract.Presenter?) {
        presenter = t
    }

    override fun showError(msg: String?) {
        ToastUtils2.showError(context, msg)
    }


    /**
     * Overrides the base hook; it is unrelated to the framework's findViewById(id). It needs
     * mViewBinding, so onCreate calls it only after the binding is inflated.
     */
    override fun findViewById() {
        mViewBinding.apply {
            btnSave.setOnClickListener(this@PayPasswordActivity)    //保存
            ivOldpwdCancle.setOnClickListener(this@PayPasswordActivity)   //取消旧密码
            ivNewpwdCancle.setOnClickListener(this@PayPasswordActivity)    //取消新密码
            ivFindpwdVisibilityOldpwd.setOnClickListener(this@PayPasswordActivity)   //旧密码是否可见
            ivFindpwdVisibilityNewpwd.setOnClickListener(this@PayPasswordActivity)   //新密码是否可见
            tvGetcode.setOnClickListener(this@PayPasswordActivity)   //获取验证码
            tvForgetPwd.setOnClickListener(this@PayPasswordActivity)  //忘记密码
            tvCoustomHelp.setOnClickListener(this@PayPasswordActivity)  //在线联系人
            ivConfirmVisibilityPwd.setOnClickListener(this@PayPasswordActivity)
            etOldPwd.bindClearIcon(ivOldpwdCancle)
            etCode.bindClearIcon(null)
            etNewPwd.bindClearIcon(ivNewpwdCancle)
            etConfirmPwd.bindClearIcon(ivConfirmPwdCancle)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, not the request code. When the recovery screen opened
        // from the forget-password link returns 10002, this screen passes the same code on and
        // closes too.
        if (resultCode == 10002) {
            setResult(10002)
            finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_save -> {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(v.windowToken, 0)
                if (StringUtils.isEmpty(mViewBinding.etNewPwd.text.toString())) {
                    ToastUtils2.showToast(context, "请输入密码")
                    return
                }
                // Length is counted after trimming, so "12345 " has 5 characters and is rejected.
                if (mViewBinding.etNewPwd.text.trim().length < 6) {
                    ToastUtils2.showToast(context, "新密码长度至少6位")
                    return
                }
                // Only change mode has a confirm field, so only change mode compares the two
                // entries.
                if (payMode == 1) {
                    var str1 = mViewBinding.etNewPwd.text.toString()
                    var str2 = mViewBinding.etConfirmPwd.text.toString()
                    if (str1 != str2) {
                        ToastUtils2.showToast(context, "两次输入的密码不一致")
                        return
                    }
                }
                // All three values are passed in every mode. A field hidden for the current mode
                // is sent as whatever it holds, which is empty unless it was typed into.
                presenter?.requestRefund(context,
                        mViewBinding.etCode.text.toString(),
                        mViewBinding.etOldPwd.text.toString(),
                        mViewBinding.etNewPwd.text.toString())
            }
            R.id.iv_oldpwd_cancle -> {
                mViewBinding.etOldPwd.setText("")
            }
            R.id.iv_newpwd_cancle -> {
                mViewBinding.etNewPwd.setText("")
            }
            R.id.iv_findpwd_visibility_oldpwd -> {
                mViewBinding.ivFindpwdVisibilityOldpwd.toggleVisibility(mViewBinding.etOldPwd)
            }
            R.id.iv_findpwd_visibility_newpwd -> {
                mViewBinding.ivFindpwdVisibilityNewpwd.toggleVisibility(mViewBinding.etNewPwd)
            }
            R.id.iv_confirm_visibility_pwd -> {
                mViewBinding.ivConfirmVisibilityPwd.toggleVisibility(mViewBinding.etConfirmPwd)
            }
            // Opens this same route again in recovery mode (flag 2) with request code 10001; its
            // result comes back through onActivityResult.
            R.id.tv_forget_pwd -> {
                var bundle = Bundle()
                bundle.putInt("flag", 2)
                Router.RouterBuilder().withBundle(bundle)
                        .withUrl("payPassword")
                        .withRequestCode(10001)
                        .withActivity(this)
                        .go()
            }
            R.id.tv_coustom_help -> {
                ChatRouteHelper.openChatUrl(context, "", null, 0)
            }
            R.id.tv_getcode -> {
                // The dialog stays open until showSuccess or showFailure dismisses it.
                dialog.show()
                presenter?.queryStatus(context)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityPaypwdBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        // The fake_status_bar view is looked up directly, before any binding-based setup runs.
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true)
        findViewById()
        setUp()
    }

    override fun setUp() {
        // With no extras, payMode stays 0 (set) and baitiao stays false.
        val b: Bundle? = intent.extras
        if (b != null) {
            this.baitiao = b.getBoolean("isBaitiao", false)
            setPayMode(b.getInt("flag", 0))
        }

        mViewBinding.toolbar.setBackTitle("")
        mViewBinding.toolbar.setBackIcon(R.mipmap.icon_back_black)
        mViewBinding.toolbar.setMainTitle(if (payMode == 0) "设置支付密码" else if (payMode == 1) "修改支付密码" else "找回支付密码")
        mViewBinding.toolbar.setMainTitleColor(resources.getColor(R.color.font_dark))
        mViewBinding.toolbar.setRightTitle("")
        mViewBinding.toolbar.setOnMenuClickListener(this)
        // The instance is not kept here.
        PaymentPresenter(this, PayPasswordUpdateRequest())
        if (payMode == 1) {
            mViewBinding.llOldPwd.visibility = View.VISIBLE
            mViewBinding.llConfirmPwd.visibility = View.VISIBLE
            mViewBinding.tvForgetPwd.visibility = View.VISIBLE
            mViewBinding.llVerifyCode.visibility = View.GONE
            mViewBinding.tvPhone.visibility = View.GONE
            mViewBinding.linePhone.visibility = View.GONE
            mViewBinding.lineVerifyCode.visibility = View.GONE
            mViewBinding.etNewPwd.hint = "请输入新支付密码"
            mViewBinding.lineOldPwd.visibility = View.VISIBLE
        } else {
            mViewBinding.llOldPwd.visibility = View.GONE
            mViewBinding.llConfirmPwd.visibility = View.GONE
            mViewBinding.tvForgetPwd.visibility = View.GONE
            mViewBinding.llVerifyCode.visibility = View.VISIBLE
            mViewBinding.tvPhone.visibility = View.VISIBLE
            mViewBinding.linePhone.visibility = View.VISIBLE
            mViewBinding.lineVerifyCode.visibility = View.VISIBLE
            mViewBinding.etNewPwd.hint = "请输入6位数密码"
            mViewBinding.lineOldPwd.visibility = View.GONE
            // Set and recovery modes both take this branch, so recovery shows the code row and the
            // phone row as well.
            var string = BaseInfo.getInstance(context).getInfo().getUserMobile()

            string?.let {
                // Keeps the first three and last characters from index 7 on, e.g. "13812345678"
                // becomes "138***5678". The number needs at least seven characters, or substring
                // throws.
                mViewBinding.tvPhone.text = "设置前身份验证：${string.substring(0, 3)}***${string.substring(7, string.length)}"
            }
            phone = string
        }
        // Recovery (flag 2) first verifies the phone in the fragment over the form.
        if (payMode == 2) showFragment(PhoneVerfiyFragment())
    }

    override fun onBackClick() {
        finish()
    }

    override fun loadData() {

    }

    override fun refreshView() {

    }

    override fun onDataLoaded() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels requests tagged with this activity, so no presenter callback lands on a
        // destroyed screen.
        HttpManager().cancelTag(this)
        countdownSubscription?.unsubscribe()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onStart() {
        super.onStart()
        // Paired with the onStop call, so Statistics sees the visible span of each start and stop.
        Statistics.getInstance().onStart(this)
    }

    override fun onStop() {
        super.onStop()
        Statistics.getInstance().onStop(this)
    }
}
