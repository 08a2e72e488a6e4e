/*
 * Route name constants whose values equal their names. When the class loads, reflection collects
 * every declared String constant into allRouteNames for isKnownRoute. A fixed subset is put into
 * defaultRouteNames for isDefaultRoute. A new constant is known as a route automatically, but it
 * counts as needing login only if it is also added in loadDefaultRoutes.
 */
package com.valbelor.app.navigation.web;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * route key
 */
public class RouteKeys {

    public static final String lifeSearchRoutes = "lifeSearchRoutes";
    public static final String indexRoutes = "indexRoutes";
    public static final String endorseRoutes = "endorseRoutes";
    public static final String discoveryRoutes = "discoveryRoutes";
    public static final String shopRoutes = "shopRoutes";
    public static final String myInfoRoutes = "myInfoRoutes";
    public static final String messageRoutes = "messageRoutes";
    public static final String lifeSecSkillRoutes = "lifeSecSkillRoutes";
    public static final String lifeRoutes = "lifeRoutes";
    public static final String lifePackageRoutes = "lifePackageRoutes";
    public static final String medicalRoutes = "medicalRoutes";
    public static final String medicalSecSkillRoutes = "medicalSecSkillRoutes";
    public static final String medicalPackageRoutes = "medicalPackageRoutes";
    public static final String timeCardRoutes = "timeCardRoutes";
    public static final String myTimeCodePackageRoutes = "myTimeCodePackageRoutes";
    public static final String appointmentRoutes = "appointmentRoutes";
    public static final String lifeOrderRoutes = "lifeOrderRoutes";
    public static final String medicalOrderRoutes = "medicalOrderRoutes";
    public static final String shopOrderRoutes = "shopOrderRoutes";
    public static final String accountRoutes = "accountRoutes";
    public static final String pointRoutes = "pointRoutes";
    public static final String noteRoutes = "noteRoutes";
    public static final String noteDetailRoutes = "noteDetailRoutes";
    public static final String medicalPackageDetailRoutes = "medicalPackageDetailRoutes";
    public static final String lifePackageDetailRoutes = "lifePackageDetailRoutes";
    public static final String lifeSecSkillDetailRoutes = "lifeSecSkillDetailRoutes";
    public static final String lifeDetailRoutes = "lifeDetailRoutes";

    /**
     * Filled by reflection, not by hand, so it always mirrors the String fields declared in this
     * class.
     */
    private static List<String> allRouteNames = new ArrayList<>();
    //跳转到这些route属性的页面需要先登录
    private static List<String> defaultRouteNames = new ArrayList<>();
    static {
        // Static initializers run in the order they are written, so this block must stay after
        // both list declarations. Otherwise the lists would not yet be assigned when it runs.
        loadAllRoutes();
    }

    static {
        loadDefaultRoutes();
    }

    // 通过反射读取本类声明的路由常量
    private static void loadAllRoutes() {
        try {
            // The class is looked up by its literal name. If the class is renamed or moved, this
            // throws, the catch leaves the list empty, and isKnownRoute returns false for every
            // name.
            Class<?> cl = Class.forName("com.valbelor.app.navigation.web.RouteKeys");
            Field[] fields = cl.getDeclaredFields();

            for (Field field : fields) {
                // Skips the two List fields. getDeclaredFields also returns private fields, so any
                // String field added here, even a private one, would count as a route.
                if (field.getType() != String.class) continue;
                field.setAccessible(true);
                // The fields are static, so no instance is needed to read them.
                String routeName = (String) field.get(null);
                allRouteNames.add(routeName);
            }
        } catch (Exception e) {}
    }
    public static boolean isKnownRoute(String routeName) {
        // An exact, case-sensitive match. Null, or a value not declared here, returns false.
        return allRouteNames.contains(routeName);
    }


    /**
     * Public, so each further call adds the same names again. contains gives the same answers
     * either way.
     */
    public static void loadDefaultRoutes() {
        defaultRouteNames.add(myTimeCodePackageRoutes);
        defaultRouteNames.add(lifeOrderRoutes);
        defaultRouteNames.add(medicalOrderRoutes);
        defaultRouteNames.add(shopOrderRoutes);
        defaultRouteNames.add(appointmentRoutes);
        defaultRouteNames.add(accountRoutes);
        defaultRouteNames.add(pointRoutes);
        defaultRouteNames.add(messageRoutes);
        defaultRouteNames.add(myInfoRoutes);
    }
    public static boolean isDefaultRoute(String routeName) {
        return defaultRouteNames.contains(routeName);
    }
}
