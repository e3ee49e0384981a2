// Rewrites the android.support references in the AARs given as arguments to AndroidX with Jetifier, in
// place (run by Maven before scripts/android-build.sh).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        // Each AAR is written to a ".androidx" file beside it and only then moved over the
        // original, so a transform that throws leaves that AAR as it was and stops the remaining
        // ones.
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        for (String name : args) {
            File aar = new File(name);
            File out = new File(name + ".androidx");
            processor.transform2(Set.of(new FileMapping(aar, out)), true, false);
            // REPLACE_EXISTING is needed because the input AAR is still there at this point.
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
