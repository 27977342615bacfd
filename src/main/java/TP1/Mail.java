package TP1;

public class Mail {

    // hôte SMTP utilisé par JavaMail
    public static void setHost(String host) {
        System.setProperty("mail.smtp.host", host);
    }
}
