/*
 * Sets mail.smtp.host as a JVM-wide system property, visible to all code in the process.
 */
package TP1;

public class Mail {

    public static void setHost(String host) {
        System.setProperty("mail.smtp.host", host);
    }
}
