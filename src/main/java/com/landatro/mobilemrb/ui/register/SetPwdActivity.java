/*
 * Lets a user set a password in two fields, reusing the login presenter and view contract.
 * initView takes the User from the intent, attaches live checks to both fields and throttles the
 * submit button. A submit reads both fields once through combineLatest and hands them to
 * SetPwdCredentialsCheck and SetPwdSubmitConsumer. Closing the page goes to MainActivity with the
 * same user instead of going back.
 */
package com.landatro.mobilemrb.ui.register;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landatro.mobilemrb.base.BaseAppMvpActivity;
import com.landatro.mobilemrb.ui.login.LoginPresenter;
import com.landatro.mobilemrb.ui.login.LoginRepository;
import com.landatro.mobilemrb.ui.login.LoginView;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mociremrb.bean.User;
import com.google.android.material.textfield.TextInputLayout;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.KeyboardUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SetPwdActivity extends BaseAppMvpActivity<LoginView, LoginRepository, LoginPresenter>
        implements LoginView {
    /**
     * Read from the serializable "user" extra in initView. It is null when the extra is absent and
     * is passed on to MainActivity as is.
     */
    User user;
    @BindView(R.id.et_pswd)
    EditText mEtPswd;
    @BindView(R.id.txt_layout_pswd)
    TextInputLayout mTxtLayoutPswd;
    @BindView(R.id.txt_layout_new_pswd)
    TextInputLayout mTxtLayoutNewPswd;
    @BindView(R.id.et_new_pswd)
    EditText mEtNewPswd;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.tv_toast)
    TextView tv_toast;

    /**
     * Both streams emit the current text on subscription, which the one-shot read in
     * submitNewPassword relies on.
     */
    private Observable<CharSequence> passwordObservable;
    private Observable<CharSequence> newPasswordObservable;


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    public void onPageReady() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        user = (User) getIntent().getSerializableExtra("user");
        String content = "密码请设置8~16位，需要包含<font color=\"red\">字母、数字和英文特殊符号</font>：如. , : ; @ # _ -等。";
        tv_toast.setText(Html.fromHtml(content));
        // EditView输入改变监听
        passwordObservable = RxTextView.textChanges(mEtPswd);
        newPasswordObservable = RxTextView.textChanges(mEtNewPswd);

        // TextInputLayout是否有提示的监听
        bindValidation(passwordObservable, mTxtLayoutPswd);
        bindValidation(newPasswordObservable, mTxtLayoutNewPswd);

        // Register Button判断
        RxView.clicks(mBtnRegister).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(i -> submitNewPassword());

        // 添加焦点改变的监听
        mEtPswd.setOnFocusChangeListener(new SetPwdFocusListener(this));
        mEtNewPswd.setOnFocusChangeListener(new SetPwdNewPswdFocusListener(this));
    }

    @OnClick({R.id.iv_page_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_page_close:
                navigateToMain(user);
                break;
        }
    }

    @Override
    public void navigateToSetPwd(User user) {

    }

    @Override
    public void navigateToMain(User user) {
        // Starts MainActivity with the user under "user" and finishes this activity, so back does
        // not return here.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
        finish();
    }

    /**
     * Empty, like navigateToSetPwd and resetAuthButton; the layout bound for this screen has no
     * phone or code field.
     */
    @Override
    public void showPhoneError(String msg) {

    }

    @Override
    public void showPswdError(String msg) {
        // Errors always go to mTxtLayoutPswd and focus mEtPswd; the new-password layout never
        // receives them from here.
        mTxtLayoutPswd.setError(msg);
        mEtPswd.requestFocus();
        KeyboardUtils.showSoftInput(this);
    }

    @Override
    public void resetAuthButton() {

    }


    private void submitNewPassword() {
        // SetPwdCredentialsCheck gets the new-password text first and then mEtPswd's text.
        // Disposing right after the synchronous emission keeps later edits from submitting again.
        Disposable disposable = Observable.combineLatest(
                newPasswordObservable,
                passwordObservable,
                new SetPwdCredentialsCheck(this)
        ).subscribe(new SetPwdSubmitConsumer(this));
        disposable.dispose();
    }

    private <T extends TextInputLayout> void bindValidation(Observable<CharSequence> source, T target) {
        // Stays live for the view: each edit is mapped by SetPwdNonEmptyPredicate, and the result
        // goes to SetPwdErrorClearConsumer with the field's layout.
        source.map(new SetPwdNonEmptyPredicate(this))
                .subscribe(new SetPwdErrorClearConsumer(this, target));
    }

    String readText(TextView view) {
        // Returns the text as a plain String, without spans.
        return view.getText().toString();
    }

}
