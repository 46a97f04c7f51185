package cn.rongcloud.rtc.base;

/** The outcome of a blocking step: data on success, an error code on failure. */
public class DataResult<T> {
    private final T data;
    private final RTCErrorCode errorCode;

    private DataResult(T data, RTCErrorCode errorCode) {
        this.data = data;
        this.errorCode = errorCode;
    }

    public static <T> DataResultInternal<T> create(RTCErrorCode errorCode) {
        DataResultInternal<T> result = new DataResultInternal<>();
        result.errorCode = errorCode;
        return result;
    }

    public static <T> DataResultInternal<T> create(T data) {
        DataResultInternal<T> result = new DataResultInternal<>();
        result.data = data;
        return result;
    }

    public static <T> DataResultInternal<T> create() {
        return new DataResultInternal<>();
    }

    /** The same failure under another data type. */
    public static <T> DataResult<T> convert(DataResult<?> result) {
        return new DataResult<>(null, result.errorCode);
    }

    public boolean isFailed() {
        return errorCode != null;
    }

    public T getData() {
        return data;
    }

    public RTCErrorCode getErrorCode() {
        return errorCode;
    }

    /** A result under construction; callbacks on other threads may fill it. */
    public static class DataResultInternal<T> {
        public volatile T data;
        public volatile RTCErrorCode errorCode;

        public DataResult<T> getResult() {
            return new DataResult<>(data, errorCode);
        }
    }
}
