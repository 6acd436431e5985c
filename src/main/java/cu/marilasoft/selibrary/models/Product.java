/*
 * Holds one listed product; actions maps link names like buy to URLs.
 */
package cu.marilasoft.selibrary.models;

import java.util.Map;

public record Product(String title, String description, String price, Map<String, String> actions) {
}
