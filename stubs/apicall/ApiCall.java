// Stand-in for Google Play services' remote API call (TaskApiCall and its builder): no Play services app here;
// it only holds the call and its method key.
package apicall;

public final class ApiCall<T> {
    public final Object call;
    public final int methodKey;

    public ApiCall(Object call, int methodKey) {
        this.call = call;
        this.methodKey = methodKey;
    }

    public static class Builder<T> {
        public Object call;
        public int methodKey;

        public ApiCall<T> build() {
            return new ApiCall<>(call, methodKey);
        }
    }
}
