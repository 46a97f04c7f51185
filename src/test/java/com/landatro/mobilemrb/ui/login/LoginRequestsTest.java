package com.landatro.mobilemrb.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baseframe.utils.blacklist.bean.SendReMsg;
import com.landatro.mobilemrb.ui.register.RegisterModel;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.common.rx.AppException;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.landatro.mvplib.base.RequestHelper;
import com.zhuxing.baseframe.utils.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashMap;
import java.util.Map;

import backend.BackendRule;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/**
 * The login and register requests (LoginRepository, RegisterModel: RequestBuilder's envelope, the
 * OkGo calls, the JSON callbacks) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginRequestsTest {
    private static final String MOBILE = "13912345678";

    @Rule
    public final BackendRule backend = new BackendRule();

    private LoginRepository login;
    private RegisterModel register;

    /** The screens that own these requests (LoginActivity, RegisterActivity) are not in the build yet. */
    public static class Host extends BaseMvpActivity<Object, RequestHelper, BasePresenter<Object, RequestHelper>> {
        @Override public void initView() { }
        @Override public BasePresenter<Object, RequestHelper> createPresenter() { return null; }
        @Override public int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override public void initData() { }
    }

    @Before
    public void setUp() {
        // MainApplication sets the base URL from the setting; it is not in the build yet.
        BusinessApplication.setToken(System.getProperty("fsyy.api.base_url"));
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        login = new LoginRepository(host);
        register = new RegisterModel(host);
    }

    @Test
    public void registerThenLoginByPasswordAndBySmsCode() {
        assertEquals("0", await(register.requestAuthCode(codeRequest(1))).getErrCode());
        Map<String, Object> account = new HashMap<>();
        account.put("app", "600012_1");
        account.put("mobile", MOBILE);
        account.put("password", com.landatro.mobilemrb.dialog.Md5Util.md5("Abc@12345"));
        account.put("code", backend.server().smsCode(MOBILE));
        // RegisterModel.requestLogin posts to the register endpoint.
        BaseModel<User> registered = await(register.requestLogin(account));
        assertEquals("0", registered.getErrCode());
        assertTrue(registered.getData().getSetPwd());

        BaseModel<User> byPassword = await(login.loginWithCode(MOBILE, "Abc@12345", "", "1"));
        assertEquals("0", byPassword.getErrCode());
        assertEquals(MOBILE, byPassword.getData().getMobile());
        assertNotNull(byPassword.getData().getTicket());

        BaseModel<User> wrong = await(login.loginWithCode(MOBILE, "Abc@12346", "", "1"));
        assertEquals("10", wrong.getErrCode());
        assertNull(wrong.getData());

        BaseModel<SendReMsg> sent = await(login.sendVerifyCode(codeRequest(9)));
        assertEquals("0", sent.getErrCode());
        assertNotNull(sent.getData());
        BaseModel<User> byCode = await(login.loginWithCode(MOBILE, "", backend.server().smsCode(MOBILE), "2"));
        assertEquals("0", byCode.getErrCode());
        assertEquals(registered.getData().getUserId(), byCode.getData().getUserId());
        assertNotEquals(byPassword.getData().getTicket(), byCode.getData().getTicket());
    }

    @Test
    public void aTicketReplacedByALaterLoginEndsTheSession() {
        BaseModel<User> first = await(login.loginWithCode("13800000001", "Abc@123456", "", "1"));
        SPUtils.getInstance().put("ticket", first.getData().getTicket());
        assertEquals("0", await(login.loginWithPassword("13800000001", "Abc@654321")).getErrCode());

        await(login.loginWithCode("13800000001", "Abc@654321", "", "1"));
        TestObserver<BaseModel<User>> refused = run(login.loginWithPassword("13800000001", "Abc@000000"));
        refused.assertError(e -> e instanceof AppException
                && "58".equals(((AppException) e).getBaseModel().getErrCode()));
    }

    private static Map<String, Object> codeRequest(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("app", "600012_1");
        params.put("mobile", MOBILE);
        params.put("type", type);
        return params;
    }

    private static <T> T await(Observable<T> request) {
        TestObserver<T> observer = run(request);
        observer.assertNoErrors().assertValueCount(1);
        return observer.values().get(0);
    }

    /** Runs the request, idling the main looper (where the answer is delivered) until it ends. */
    private static <T> TestObserver<T> run(Observable<T> request) {
        TestObserver<T> observer = request.test();
        long end = System.currentTimeMillis() + 20000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return observer;
    }
}
