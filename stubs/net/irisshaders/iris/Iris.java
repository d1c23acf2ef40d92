// Stand-in for the Iris shader mod: its config, kept in config/iris.properties under the game directory,
// and a reload that prints what is now in force instead of rendering it.
package net.irisshaders.iris;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.Properties;

import net.minecraft.class_310;

public final class Iris {
    private static Config config;

    public static Config getIrisConfig() {
        if (config == null) {
            config = new Config(new File(class_310.method_1551().field_1697, "config/iris.properties"));
        }
        return config;
    }

    public static void reload() {
        Config config = getIrisConfig();
        System.out.println("[iris] reloaded: pack " + config.getShaderPackName()
                + ", shaders " + (Boolean.parseBoolean(config.properties.getProperty("enableShaders")) ? "on" : "off"));
    }

    public static final class Config {
        private final File file;
        private final Properties properties = new Properties();

        Config(File file) {
            this.file = file;
            if (file.isFile()) {
                try (Reader in = new FileReader(file)) {
                    properties.load(in);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }

        /** The saved pack name, or null when none was ever saved. */
        public String getShaderPackName() {
            return properties.getProperty("shaderPack");
        }

        public void setShaderPackName(String name) {
            properties.setProperty("shaderPack", name);
        }

        public void setShadersEnabled(boolean enabled) {
            properties.setProperty("enableShaders", String.valueOf(enabled));
        }

        public void save() throws IOException {
            file.getParentFile().mkdirs();
            try (Writer out = new FileWriter(file)) {
                properties.store(out, null);
            }
        }
    }
}
