/*
 * Creates instances by reflectively calling a stored static method with the requested class and
 * Object.class, after checkNotAbstract runs on that class.
 */
package unnamed;

import java.lang.reflect.Method;

public class ReflectiveMethodInvoker extends AbstractStructuredEncoder {

    public final Method method;

    public ReflectiveMethodInvoker(Method method){
        this.method = method;
    }

    @Override
    public <T> T newInstance(Class<T> clazz) throws Exception {
        checkNotAbstract(clazz);
        return (T) method.invoke(null, clazz, Object.class);
    }
    
}
