/*
 * Runs the MCPortal client end to end from a console: it logs in, prints account fields, switches
 * the bonus-services setting, then scans the product list and buys the one titled "Paquete 1GB".
 * login has to run first, because the later calls pass cookies and URLs taken from the same
 * MCPortal instance. An IOException from any of these calls ends the run with a printed stack
 * trace.
 */
package cu.marilasoft.selibrary.test;

import cu.marilasoft.selibrary.MCPortal;
import cu.marilasoft.selibrary.models.Product;

import java.io.IOException;
import java.util.List;

public class Test {

    public static void main(String[] args) {
        MCPortal mcPortal = new MCPortal();
        try {
            mcPortal.login("50000000", "YOUR_PASSWORD");
            System.out.println(mcPortal.getCredit());
            System.out.println(mcPortal.getPhoneNumber());
            System.out.println(mcPortal.getExpire());
            System.out.println(mcPortal.getDate());
            System.out.println(mcPortal.getPayableBalance());
            System.out.println(mcPortal.getPhoneNumberOne());
            System.out.println(mcPortal.getPhoneNumberTwo());
            System.out.println(mcPortal.getPhoneNumberTree());

            // Both branches make the same changeBonusCervices call, passing the current state read
            // from isActiveBonusServices; only the printed messages differ.
            if (mcPortal.isActiveBonusServices()){
                System.out.println("La tarifa por consumo esta activada.");
                System.out.println("Desactivandola...");
                mcPortal.changeBonusCervices(
                        mcPortal.isActiveBonusServices(),
                        mcPortal.getMcPortalUrls().get("changeBonusServices"),
                        mcPortal.getCookies()
                );
            }else {
                System.out.println("La tarifa por consumo esta desativada.");
                System.out.println("Activandola...");
                mcPortal.changeBonusCervices(
                        mcPortal.isActiveBonusServices(),
                        mcPortal.getMcPortalUrls().get("changeBonusServices"),
                        mcPortal.getCookies()
                );
            }

            // The product request reuses the session cookies kept from login.
            List<Product> products = mcPortal.getProducts(mcPortal.getCookies());
            for (Product product: products){
                // Titles are compared exactly and case-sensitively, so each product with this
                // title is bought, and nothing is bought when no title matches.
                if (product.title().equals("Paquete 1GB")){
                    System.out.println(product.title());
                    System.out.println(product.description());
                    System.out.println(product.price());
                    System.out.println(product.actions().get("mostInfo"));
                    System.out.println(product.actions().get("buy"));
                    mcPortal.buy(product.actions().get("buy"), mcPortal.getCookies());
                    // Prints the status map read after buy; if it has no "status" entry,
                    // toUpperCase throws NullPointerException.
                    System.out.println(mcPortal.getStatus().get("status").toUpperCase() + ": " +mcPortal.getStatus().get("msg"));
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
