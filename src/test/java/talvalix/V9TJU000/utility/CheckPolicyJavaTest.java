package talvalix.V9TJU000.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assume.assumeFalse;

import java.io.File;

import org.junit.Test;

/**
 * Sui JRE senza i jar di policy (tutti dal 9 in poi) il controllo risponde false.
 */
public class CheckPolicyJavaTest {

	@Test
	public void jarDiPolicyAssenti() {
		String sicurezza = System.getProperty("java.home") + File.separator + "lib" + File.separator + "security" + File.separator;
		assumeFalse(new File(sicurezza + "local_policy.jar").exists() && new File(sicurezza + "US_export_policy.jar").exists());
		assertFalse(new CheckPolicyJava().controlla());
	}
}
