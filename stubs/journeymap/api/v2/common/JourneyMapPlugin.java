// Stand-in for JourneyMap's @JourneyMapPlugin annotation.
package journeymap.api.v2.common;

public @interface JourneyMapPlugin {
    String apiVersion();

    String[] dependencies() default {};
}
