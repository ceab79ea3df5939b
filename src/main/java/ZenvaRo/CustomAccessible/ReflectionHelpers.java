package ZenvaRo.CustomAccessible;

import ZenvaRo.UiPathTrace;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 *
 * Implements methods to help with reflection API calls
 *
 */
public class ReflectionHelpers {
    /** Holds an empty parameter types array */
    private static final Class[] EMPTY_CLASS_PARAMETERS = new Class[0];

    // --------------------------------------------------------------------------------------------
    /**
     * Calls a method with no parameters from an object.
     * 
     * @param source Source
     * @param methodName Method name
     * @return Method return object or null
     */
    public static Object callMethod(Object source, String methodName) {
        // Passing null instead of an empty array makes getArgTypes return the shared empty type
        // array, so only zero-parameter overloads can match.
        return callMethod(source, methodName, null);
    }

    /**
     * Calls a declared method with no parameters from an object.
     * 
     * @param source Source
     * @param methodName Method name
     * @return Method return object or null
     */
    public static Object callDeclaredMethod(Object source, String methodName) {
        return callDeclaredMethod(source, methodName, null);
    }

    /**
     * Calls a declared method with parameters from an object.
     * 
     * @param source Source
     * @param methodName Method name
     * @param args Arguments
     * @return Method return object or null
     */
    public static Object callDeclaredMethod(Object source, String methodName, Object[] args) {
        // Null is logged and returned rather than thrown, so callers cannot tell a null source
        // from a method that returned null or failed.
        if (source == null) {
            UiPathTrace.error("Reflection to call declared method " + methodName + ", can't run, source is null");

            return null;
        }

        // A method that cannot be resolved comes back as null, and invokeMethod turns that into a
        // null result instead of an exception.
        return invokeMethod(source, getDeclaredMethod(source, methodName, getArgTypes(args)), args);
    }

    /**
     * Calls a method with parameters from an object.
     * 
     * @param source Source
     * @param methodName Method name
     * @param args Arguments
     * @return Method return object or null
     */
    public static Object callMethod(Object source, String methodName, Object[] args) {
        if (source == null) {
            UiPathTrace.error("Reflection to call method " + methodName + ", can't run, source is null");

            return null;
        }

        return invokeMethod(source, getMethod(source, methodName, getArgTypes(args)), args);
    }

    /**
     * Gets a method using a given name and parameter types.
     * 
     * @param source Source
     * @param methodName Method name
     * @param argTypes Argument types
     * @return A java.lang.reflect.Method or null
     */
    protected static Method getMethod(Object source, String methodName, Class[] argTypes) {
        Method result = null;

        // An exact signature lookup runs first because it is cheap, and the scoring search only
        // runs when that finds nothing.
        try {
            try {
                // getMethod only sees public methods, including inherited ones, so a non-public
                // target is never found by this path.
                result = source.getClass().getMethod(methodName, argTypes);
            } catch (NoSuchMethodException nsme) {
            }

            if (result == null) {
                // getMatchingMethod throws NoSuchMethodException when nothing fits; the catch
                // below logs it and the method returns null.
                result = getMatchingMethod(source.getClass().getMethods(), methodName, argTypes);
            }
        } catch (SecurityException se) {
            UiPathTrace.exception("Reflection getMethod", se);
        } catch (NoSuchMethodException nsme) {
            UiPathTrace.exception("Reflection getMethod", nsme);
        }

        return result;
    }

    /**
     * Gets a declared method using a given name and parameter types.
     * 
     * @param source Source
     * @param methodName Method name
     * @param argTypes Argument types
     * @return A java.lang.reflect.Method or null
     */
    protected static Method getDeclaredMethod(Object source, String methodName, Class[] argTypes) {
        Method result = null;

        try {
            try {
                // getDeclaredMethod only searches the runtime class itself, never its
                // superclasses, so a method declared on a parent class is not found.
                result = source.getClass().getDeclaredMethod(methodName, argTypes);
            } catch (NoSuchMethodException nsme) {
            }

            if (result == null) {
                result = getMatchingMethod(source.getClass().getDeclaredMethods(), methodName, argTypes);
            }

            if (result != null) {
                // Access is opened here so that private and protected declared methods can be
                // invoked.
                result.setAccessible(true);
            }
        } catch (SecurityException se) {
            UiPathTrace.exception("Reflection getDeclaredMethod", se);
        } catch (NoSuchMethodException nsme) {
            UiPathTrace.exception("Reflection getDeclaredMethod", nsme);
        }

        return result;
    }

    /**
     * Invokes a method with given arguments.
     * 
     * @param source Source
     * @param method Method
     * @param args Arguments
     * @return Method return object or null
     */
    protected static Object invokeMethod(Object source, Method method, Object[] args) {
        Object result = null;

        try {
            if (method == null) {
                return null;
            }

            // Even public methods need this when their declaring class is not public, otherwise
            // invoke throws IllegalAccessException.
            method.setAccessible(true);
            result = method.invoke(source, args);
        } catch (IllegalArgumentException ia) {
            UiPathTrace.exception("Reflection invokeMethod", ia);
        } catch (IllegalAccessException ia) {
            UiPathTrace.exception("Reflection invokeMethod", ia);
        } catch (InvocationTargetException ip) {
            // Only the cause is logged because the wrapper exception carries no useful message of
            // its own.
            UiPathTrace.error("Reflection invoke method exception: " + ip.getCause());
        } catch (Exception e) {
            UiPathTrace.error("Reflection invoke method exception: " + method.getName() + " on class: " + source.getClass() + " ex: " + e.getMessage());
        }

        return result;
    }

    /**
     * Builds an array of classes from a given array of objects.
     *
     * The parameters must not be null!
     *
     * @param args Arguments
     * @return Array of classes (or an empty array, but you get the idea)
     */
    protected static Class[] getArgTypes(Object[] args) {
        // With null args the shared empty array is returned, which matches zero-parameter methods.
        Class[] result = EMPTY_CLASS_PARAMETERS;
        Class currentArg = null;

        if (args != null) {
            result = new Class[args.length];

            for (int i = 0; i < args.length; i++) {
                // A null element throws NullPointerException here, so null arguments can never be
                // passed through these helpers.
                currentArg = args[i].getClass();

                // Numeric wrappers are mapped to their primitive type so that an Integer argument
                // finds a method taking an int, e.g. select(int).
                if (Number.class.isAssignableFrom(currentArg)) {
                    // Numeric types without a primitive type, such as BigDecimal, keep their own class.
                    Class primitiveType = getPrimitiveType(currentArg);
                    currentArg = (primitiveType != null) ? primitiveType : currentArg;
                }

                result[i] = currentArg;
            }
        }

        return result;
    }

    /**
     * Gets a private member field of an object.
     * 
     * @param source Source
     * @param fieldName Field name
     * @return Field value
     */
    public static Object getDeclaredField(Object source, String fieldName) {
        // Null source or name is a caller error here and throws, unlike callMethod, which logs and
        // returns null.
        if ((source == null) || (fieldName == null)) {
            throw new NullPointerException();
        }

        return getDeclaredField(source.getClass(), source, fieldName);
    }

    /**
     * Gets a private member field of a class (necessary for static fields).
     * 
     * @param source Source
     * @param fieldName Field name
     * @return Field value
     */
    public static Object getDeclaredField(Class source, String fieldName) {
        if ((source == null) || (fieldName == null)) {
            throw new NullPointerException();
        }

        // A null target makes field.get read a static field; an instance field then fails with an
        // exception that is logged and yields null.
        return getDeclaredField(source, null, fieldName);
    }

    /**
     * Gets a private member field.
     * 
     * @param source Source
     * @param target Target
     * @param fieldName Field name
     * @return Field value
     */
    protected static Object getDeclaredField(Class source, Object target, String fieldName) {
        if ((source == null) || (fieldName == null)) {
            throw new NullPointerException();
        }

        Field field = null;

        try {
            // Only fields declared directly on the given class are found; inherited fields are not
            // searched.
            field = source.getDeclaredField(fieldName);
        } catch (NoSuchFieldException nsfe) {
            UiPathTrace.exception("Reflection getDeclaredField", nsfe);
        } catch (SecurityException se) {
            UiPathTrace.exception("Reflection getDeclaredField", se);
        }

        if (field != null) {
            try {
                field.setAccessible(true);

                return field.get(target);
            } catch (IllegalArgumentException ia) {
                UiPathTrace.exception("Reflection getDeclaredField", ia);
            } catch (IllegalAccessException ia) {
                UiPathTrace.exception("Reflection getDeclaredField", ia);
            } catch (SecurityException se) {
                UiPathTrace.exception("Reflection getDeclaredField", se);
            }
        }

        // This is reached on every failure, including when the field exists but cannot be read.
        UiPathTrace.error("Reflection getDeclaredField field not found: " + fieldName + " class: " + source);

        return null;
    }

    // --------------------------------------------------------------------------------------------
    /**
     * Finds the best matching method, considering the arguments types and the
     * parameter types.
     *
     * @param methods Methods
     * @param methodName Method name
     * @param argTypes Argument types
     * @return The best matching method
     * @throws NoSuchMethodException If no such method found
     */
    protected static Method getMatchingMethod(Method[] methods, String methodName, Class[] argTypes) throws NoSuchMethodException {
        Method result = null;
        Class[] methodArgs = null;
        int lenArgTypes = argTypes.length;
        int lenArgs;
        // Both costs start at Float.MAX_VALUE so that the first compatible method always becomes
        // the current best.
        float currentCost = Float.MAX_VALUE;
        float bestCost = Float.MAX_VALUE;

        int n = methods.length;

        for (int i = 0; i < n; i++) {
            if (methods[i].getName().equals(methodName)) {
                methodArgs = methods[i].getParameterTypes();

                lenArgs = methodArgs.length;

                // Only methods with the same number of parameters are considered; varargs methods
                // are not expanded.
                if (lenArgs == lenArgTypes) {
                    boolean compatible = true;

                    for (int j = 0; j < lenArgs; j++) {
                        if (!isAssignmentCompatible(methodArgs[j], argTypes[j])) {
                            compatible = false;

                            break;
                        }
                    }

                    if (compatible) {
                        // The cost is measured from the argument type up to the parameter type,
                        // e.g. an Integer argument for a Number parameter costs 1.
                        currentCost = getTotalTransformationCost(argTypes, methods[i].getParameterTypes());

                        // The comparison is strict, so on a tie the method listed earlier in the
                        // array wins.
                        if (currentCost < bestCost) {
                            bestCost = currentCost;
                            result = methods[i];
                        }
                    }
                }
            }
        }

        if (null == result) {
            throw new NoSuchMethodException();
        }

        return result;
    }

    /**
     * Tests whether one class can be assigned to another.
     *
     * @see Class#isAssignableFrom(Class)
     *
     * @param toClass Destination class
     * @param fromClass Source class
     * @return true if can be assigned to, false otherwise
     */
    protected static final boolean isAssignmentCompatible(Class toClass, Class fromClass) {
        // Primitive-to-primitive widening is not recognized: an int argument does not match a long
        // parameter.
        if (toClass.isAssignableFrom(fromClass)) {
            return true;
        }

        // A primitive argument type stands for its boxed argument, e.g. an int argument fits an
        // Integer, Number or Object parameter.
        if (fromClass.isPrimitive() && toClass.isAssignableFrom(getPrimitiveWrapper(fromClass))) {
            return true;
        }

        if (toClass.isPrimitive()) {
            Class<?> wrapperClass = getPrimitiveWrapper(toClass);

            if (wrapperClass != null) {
                // A primitive parameter only accepts its exact wrapper, e.g. an int parameter
                // accepts an Integer argument.
                return wrapperClass.equals(fromClass);
            }
        }

        return false;
    }

    /**
     * Gets the primitive type wrapper.
     *
     * @param primitiveType Primitive type
     * @return Wrapper or null
     */
    protected static Class getPrimitiveWrapper(Class primitiveType) {
        if (boolean.class.equals(primitiveType)) {
            return Boolean.class;
        } else if (float.class.equals(primitiveType)) {
            return Float.class;
        } else if (long.class.equals(primitiveType)) {
            return Long.class;
        } else if (int.class.equals(primitiveType)) {
            return Integer.class;
        } else if (short.class.equals(primitiveType)) {
            return Short.class;
        } else if (byte.class.equals(primitiveType)) {
            return Byte.class;
        } else if (double.class.equals(primitiveType)) {
            return Double.class;
        } else if (char.class.equals(primitiveType)) {
            return Character.class;
        }

        return null;
    }

    /**
     * Gets the primitive type for a wrapper class.
     *
     * @param wrapperClass Wrapper class
     * @return Primitive type or null
     */
    protected static Class getPrimitiveType(Class wrapperClass) {
        // Boolean and Character are checked too, although getArgTypes only passes Number
        // subclasses.
        if (Boolean.class.equals(wrapperClass)) {
            return boolean.class;
        }

        if (Float.class.equals(wrapperClass)) {
            return float.class;
        }

        if (Long.class.equals(wrapperClass)) {
            return long.class;
        }

        if (Integer.class.equals(wrapperClass)) {
            return int.class;
        }

        if (Short.class.equals(wrapperClass)) {
            return short.class;
        }

        if (Byte.class.equals(wrapperClass)) {
            return byte.class;
        }

        if (Double.class.equals(wrapperClass)) {
            return double.class;
        }

        if (Character.class.equals(wrapperClass)) {
            return char.class;
        }

        return null;
    }

    /**
     * Gets the sum of the object transformation cost for each class in the
     * source argument list.
     *
     * @param srcArgs The source arguments
     * @param destArgs The destination arguments
     * @return The total transformation cost
     */
    protected static float getTotalTransformationCost(Class[] srcArgs, Class[] destArgs) {
        float totalCost = 0.0f;

        for (int i = 0; i < srcArgs.length; i++) {
            Class srcClass, destClass;

            srcClass = srcArgs[i];
            destClass = destArgs[i];
            totalCost += getObjectTransformationCost(srcClass, destClass);
        }

        return totalCost;
    }

    /**
     * Gets the number of steps required needed to turn the source class into the
     * destination class. This represents the number of steps in the object
     * hierarchy graph.
     *
     * @param srcClass The source class
     * @param destClass The destination class
     * @return The cost of transforming an object
     */
    protected static float getObjectTransformationCost(Class srcClass, Class destClass) {
        // Worked example: Integer to Number costs 1, Integer to Object costs 2, and an exact match
        // costs 0.
        float cost = 0.0f;

        // A primitive argument is measured from its wrapper, e.g. int to Number costs 1.
        if (srcClass.isPrimitive() && !destClass.isPrimitive()) {
            srcClass = getPrimitiveWrapper(srcClass);
        }

        // The walk climbs from srcClass up to destClass, and stops early on an interface match.
        while ((srcClass != null) && !destClass.equals(srcClass)) {
            if (destClass.isInterface() && isAssignmentCompatible(destClass, srcClass)) {
                // slight penalty for interface match.
                // we still want an exact match to override an interface match,
                // but
                // an interface match should override anything where we have to
                // get a superclass.
                cost += 0.25f;

                break;
            }

            cost++;
            srcClass = srcClass.getSuperclass();
        }

        /*
         * If the source class is null, we've travelled past Object without a
         * match. We'll penalize this by adding 1.5 to the cost.
         */
        if (srcClass == null) {
            // Reaching null means no class on the chain matched, which adds 1.5 on top of the
            // steps already counted.
            cost += 1.5f;
        }

        return cost;
    }
}
