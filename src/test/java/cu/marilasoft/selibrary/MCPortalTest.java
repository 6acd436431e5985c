/*
 * Runs login against a local Node stub portal and checks the credit and bonus flag.
 */
package cu.marilasoft.selibrary;

import cu.marilasoft.selibrary.test.Test;
import org.junit.Assert;

public class MCPortalTest {

    @org.junit.Test
    public void manualRunSwitchesRateAndBuys() throws Exception {
        Process portal = new ProcessBuilder("node", "stubs/portal.js", "8091", "50000000", "YOUR_PASSWORD").start();
        try {
            // Blocks until the stub writes its first byte, taken as a sign it is listening.
            portal.getInputStream().read();
            // Set before new MCPortal(), whose url field reads it then.
            System.setProperty("mcportal.url", "http://localhost:8091");
            Test.main(null);
            MCPortal mcPortal = new MCPortal();
            mcPortal.login("50000000", "YOUR_PASSWORD");
            Assert.assertEquals("150", mcPortal.getCredit());
            Assert.assertTrue(mcPortal.isActiveBonusServices());
        } finally {
            portal.destroy();
        }
    }
}
