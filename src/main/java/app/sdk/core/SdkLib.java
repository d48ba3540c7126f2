package app.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * One library of the SDK. SdkManager loads each by name, checks its dependencies, then calls
 * onPreInit at start and onInit once the config is ready.
 */
public abstract class SdkLib {
    public String version;
    public List<Dependency> dependencies = new ArrayList<>();

    public SdkLib(String version) {
        this.version = version;
    }

    /**
     * Declares that this library needs the library named name, at least at this library's version.
     */
    public void dependency(String name) {
        dependencies.add(new Dependency(name, version));
    }

    public abstract String getName();

    public String getVersion() {
        return version;
    }

    public int getDependencyCount() {
        return dependencies.size();
    }

    public Dependency getDependency(int index) {
        return dependencies.get(index);
    }

    public void onPreInit(Context context) {
    }

    public void onInit(Context context) {
    }

    public static class Dependency {
        public String name;
        public String minVersion;

        public Dependency(String name, String minVersion) {
            this.name = name;
            this.minVersion = minVersion;
        }
    }
}
