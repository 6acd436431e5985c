/*
 * Talks to a web portal over HTTP with Jsoup. login keeps the session cookies and the text of each
 * reply paragraph, which the getters read by position. Later calls take cookies explicitly and
 * refresh that list, fetch products or record a purchase result. login must run before any getter.
 */
package cu.marilasoft.selibrary;

import cu.marilasoft.selibrary.models.Product;
import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Client for the self-care portal at the system property mcportal.url. */
public class MCPortal {

    /**
     * Read once, when the object is built, so the property must be set before construction.
     */
    private final String url = System.getProperty("mcportal.url", "https://mi.cubacel.net");
    private Map<String, String> cookies;
    private List<String> account;
    private Map<String, String> status;

    public void login(String phoneNumber, String password) throws IOException {
        var response = Jsoup.connect(url + "/login").data("phoneNumber", phoneNumber, "password", password)
                .method(Connection.Method.POST).execute();
        cookies = response.cookies();
        // Index 0 is the credit, 1 the number and so on up to 8, so a page with fewer paragraphs
        // makes the matching getter throw.
        account = response.parse().select("p").eachText();
    }

    public String getCredit() { return account.get(0); }
    public String getPhoneNumber() { return account.get(1); }
    public String getExpire() { return account.get(2); }
    public String getDate() { return account.get(3); }
    public String getPayableBalance() { return account.get(4); }
    public String getPhoneNumberOne() { return account.get(5); }
    public String getPhoneNumberTwo() { return account.get(6); }
    public String getPhoneNumberTree() { return account.get(7); }
    /**
     * parseBoolean yields true only for "true" in any case, so "yes" or "1" give false.
     */
    public boolean isActiveBonusServices() { return Boolean.parseBoolean(account.get(8)); }
    public Map<String, String> getMcPortalUrls() { return Map.of("changeBonusServices", url + "/changeBonusServices"); }
    public Map<String, String> getCookies() { return cookies; }
    public Map<String, String> getStatus() { return status; }

    /** Posts the opposite of active, so the rate flips. */
    public void changeBonusCervices(boolean active, String url, Map<String, String> cookies) throws IOException {
        // Replaces account with the reply's paragraphs so the getters show the new state. Here url
        // is the parameter, such as the entry from getMcPortalUrls, not the field.
        account = Jsoup.connect(url).cookies(cookies).data("active", "" + !active).post().select("p").eachText();
    }

    public List<Product> getProducts(Map<String, String> cookies) throws IOException {
        return Jsoup.connect(url + "/products").cookies(cookies).get().select("div").stream().map(div -> {
            List<String> p = div.select("p").eachText(), a = div.select("a").eachAttr("abs:href");
            // Each div needs at least three paragraphs and two links. abs:href resolves relative
            // links against the products page URL.
            return new Product(p.get(0), p.get(1), p.get(2), Map.of("mostInfo", a.get(0), "buy", a.get(1)));
        }).toList();
    }

    public void buy(String url, Map<String, String> cookies) throws IOException {
        List<String> p = Jsoup.connect(url).cookies(cookies).post().select("p").eachText();
        status = Map.of("status", p.get(0), "msg", p.get(1));
    }
}
