// Build step (run by exec-maven-plugin with the jetifier-processor on the class path): rewrites the AARs that
// were compiled against the old support library (android.support.*) to androidx, as Gradle's
// android.enableJetifier does. androidx and material AARs are copied unchanged, as AGP skips them too.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        File in = new File(args[0]), out = new File(args[1]);
        out.mkdirs();
        Set<FileMapping> todo = new HashSet<>();
        for (File aar : in.listFiles()) {
            File to = new File(out, aar.getName());
            if (to.exists() && to.lastModified() >= aar.lastModified()) continue;
            String name = aar.getName();
            if (name.startsWith("androidx.") || name.startsWith("com.google.android.material.")) {
                Files.copy(aar.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                todo.add(new FileMapping(aar, to));
            }
        }
        if (todo.isEmpty()) return;
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        p.transform2(todo, true, false);
    }
}
