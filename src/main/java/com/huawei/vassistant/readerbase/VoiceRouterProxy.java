/*
 * The invocation handler behind VoiceRouter's proxies. A call goes to the wrapped target when the
 * target implements the method's declaring type. Otherwise, or when the call throws, a default
 * suited to the return type is returned. Successful calls are timed and errors are captured as
 * stack traces. Both are sent to RouterReport only when the report asset was found. That asset
 * check runs in the first constructor call that sees an app context, and the result is kept in
 * static state shared by all instances.
 */
package com.huawei.vassistant.readerbase;

import android.content.Context;
import android.util.Log;

import com.huawei.vassistant.base.report.RouterReport;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 小宝动态代理处理类
 *
 */
public class VoiceRouterProxy implements InvocationHandler {
    private static final String TAG = "VoiceRouterProxy";

    private final Object target;
    /**
     * 0 means not yet checked, 1 means the report asset exists, and 2 means it does not.
     */
    private static AtomicInteger reportState = new AtomicInteger(0);

    private static final String VOICE_ROUTER_REPORT = "voice_router_service_report_list.json";

    public VoiceRouterProxy(){
        this(null);
    }

    public VoiceRouterProxy(Object target){
        this.target = target;
        Context context = AppConfig.getAppContext();
        if(context == null){
            return;
        }
        if(reportState.get() == 0){
            // The stream is opened only to test that the asset exists, and try-with-resources
            // closes it at once.
            try(InputStream ins = context.getAssets().open(VOICE_ROUTER_REPORT)) {
                reportState.set(1);
            } catch (IOException e) {
                // asset does not exist
                reportState.set(2);
                ReaderLog.debug(TAG, "find error: " + VOICE_ROUTER_REPORT);
            }
        }
    }

    /**
     * Called with the proxy as target, so a method that returns its own declaring interface gets
     * the proxy back and call chains keep working. int and void are the only primitives not listed
     * and both get Integer 0; the proxy ignores the value for void methods.
     */
    private Object defaultReturnValue(Object target,Method method){
        Class<?> returnType = method.getReturnType();
        Class<?> declaredType = method.getDeclaringClass();
        if(boolean.class.equals(returnType)){
            return false;
        }else if(long.class.equals(returnType)){
            return 0L;
        }else if(float.class.equals(returnType)){
            return 0f;
        }else if(double.class.equals(returnType)){
            return 0d;
        }else if(byte.class.equals(returnType)){
            return (byte) 0;
        }else if(short.class.equals(returnType)){
            return (short) 0;
        }else if(char.class.equals(returnType)){
            return '\0';
        }else if(returnType.isPrimitive()){
            return 0;
        }else if(returnType.equals(Optional.class)){
            return Optional.empty();
        }else if (returnType.equals(declaredType)) {
            return target;
        }else if(returnType.equals(String.class)){
            return "";
        }else{
            return null;
        }
    }
 @Override
 public Object invoke(Object proxy, Method method, Object[] args){
     // A null target fails this check, so every call on the default proxy falls through to the
     // default value, including toString and hashCode.
     if(method.getDeclaringClass().isInstance(target)){
         // 获取开始时间
         final long startTime = System.currentTimeMillis();
         String interfaceName = method.getDeclaringClass().getSimpleName();
         String methodName = method.getName();
         long costTime = 0;
         try {
             Object result = method.invoke(target,args);
             // 获取结束时间
             final long endTime = System.currentTimeMillis();
             costTime = endTime - startTime;
             // Only durations from 0 up to just under one hour (3600000 ms) are reported, so a
             // negative difference from a clock change is skipped.
             if (reportState.get() == 1 && costTime >= 0 && costTime < 3600000) {
                 // 如果接口在上报的名单列表中，上报接口
                 if (RouterReport.contains(interfaceName, methodName)) {
                     RouterReport.report(interfaceName, methodName, costTime, null);
                 }
             }
             return result;
         } catch (Exception ex) {
             // costTime is still 0 here because it is set only after a successful call. The
             // exception is not rethrown, so the caller receives the default value below.
             Throwable cause = ex;
             if (cause instanceof InvocationTargetException) {
                 cause = ((InvocationTargetException) cause).getTargetException();
             }
             String stackTrace = LogUtils.getStackTraceString(cause);
             if (reportState.get() == 1) {
                 RouterReport.report(interfaceName, methodName, costTime, stackTrace);
             }
             if (ReaderLog.isDebugEnabled()) {
                 Log.w(TAG, "invoke error " + method, cause);
             } else {
                 ReaderLog.warn(TAG, "invoke error: {}, exception: {}", method, stackTrace);
             }
         }
     }
     ReaderLog.warn(TAG,"not find method: {}", method);
     return defaultReturnValue(proxy,method);
 }
}
