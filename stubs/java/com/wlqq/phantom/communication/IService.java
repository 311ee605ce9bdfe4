/* Stand-in for the plug-in framework's cross-plug-in service: a method called by name. */
package com.wlqq.phantom.communication;

public interface IService {

    Object call(String methodName, Object... args) throws MethodNotFoundException;
}
