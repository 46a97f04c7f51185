package com.landatro.mociremrb.api.callback;

import com.google.gson.Gson;
import com.landatro.mociremrb.common.rx.AppException;
import com.landatro.mociremrb.net.model.BaseModel;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns the JSON answer of the backend into the type argument of the subclass
 * (class X extends BaseJsonCallback&lt;BaseModel&lt;User&gt;&gt;). A BaseModel whose errCode says the
 * ticket is unknown (43), expired (44) or replaced by a later login (58) is thrown as an
 * AppException, so BaseObserver can send the user back to the login.
 */
public abstract class BaseJsonCallback<T> implements Converter<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        String json;
        try {
            json = body.string();
        } finally {
            response.close();
        }
        T result = new Gson().fromJson(json, typeArgument());
        if (result instanceof BaseModel) {
            BaseModel<?> model = (BaseModel<?>) result;
            if (model.isTicketError() || model.isTicketEXPIRE() || model.isSSOError()) {
                throw new AppException(model);
            }
        }
        return result;
    }

    private Type typeArgument() {
        Class<?> cls = getClass();
        while (cls.getSuperclass() != BaseJsonCallback.class) cls = cls.getSuperclass();
        Type type = cls.getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
