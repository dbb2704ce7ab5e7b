package app.constants;

/**
 * Addresses of the ad service's endpoints. None is served here: an empty address ends a request in
 * its failure callback; set one to point the reports at a server.
 */
public class ApiEndpoints {
    public static String ERROR_REPORT = "";
}
