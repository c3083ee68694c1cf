// Build helper: the Parcelize compiler plugin is published only for the shaded (embeddable) Kotlin compiler,
// while kotlin-maven-plugin runs the unshaded one. This rewrites the plugin's references to the shaded
// IntelliJ packages (org/jetbrains/kotlin/com/intellij/...) back to com/intellij/... .
// Usage: java -cp asm.jar:asm-commons.jar tools/Unshade.java IN.jar OUT.jar
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Unshade {
    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                // 21 is the length of "org/jetbrains/kotlin/", so
                // org/jetbrains/kotlin/com/intellij/a/B becomes com/intellij/a/B.
                return name.startsWith("org/jetbrains/kotlin/com/intellij/") ? name.substring(21) : name;
            }
            // String constants are not type references, so map never sees them; both the slash
            // form and the dotted form are rewritten.
            @Override public Object mapValue(Object value) {
                return value instanceof String s ? s.replace("org/jetbrains/kotlin/com/intellij/", "com/intellij/")
                        .replace("org.jetbrains.kotlin.com.intellij.", "com.intellij.") : super.mapValue(value);
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flags 0: frames and max sizes are written as read, not recomputed, so no
                    // referenced class has to be loadable.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                // A fresh entry, since the old sizes and CRC would not match the rewritten bytes;
                // only the name carries over, and the time becomes the current time.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(bytes);
            }
        }
    }
}
