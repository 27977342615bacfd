/*
 * End-to-end tests that start an embedded TomEE, deploy the application and drive its servlet over
 * HTTP. Assertions are regex matches on the returned HTML. Each test creates its own uniquely
 * named clients rather than relying on a clean database. The tests therefore pass in any order
 * while sharing one container, one cookie store and one in-memory database.
 */
package TP1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;
import org.junit.BeforeClass;
import org.junit.Test;

public class GestionComptesBancaireTest {

    /**
     * Shared by every request and installed as the default handler, so the session cookie persists
     * across tests; disconnect compares its contents before and after.
     */
    private static final CookieManager cookies = new CookieManager();
    private static String url;

    @BeforeClass
    public static void demarrer() throws Exception {
        CookieHandler.setDefault(cookies);
        // A random HTTP port lets the suite run while other servers use the usual ports; the
        // started container is kept only long enough to read that port.
        Container container = new Container(new Configuration().randomHttpPort());
        container.deployClasspathAsWebApp("/TP1", new File("src/main/webapp"));
        url = "http://localhost:" + container.getConfiguration().getHttpPort() + "/TP1/";
    }

    /**
     * Sends the parameters as a POST body, since setDoOutput switches the request to POST. The
     * "\\A" delimiter makes next() return the whole response as one token.
     */
    static String page(String chemin, String parametres) throws Exception {
        HttpURLConnection connexion = (HttpURLConnection) new URL(url + chemin).openConnection();
        connexion.setDoOutput(true);
        connexion.getOutputStream().write(parametres.getBytes("UTF-8"));
        try (Scanner lecteur = new Scanner(connexion.getInputStream(), "UTF-8")) {
            return lecteur.useDelimiter("\\A").next();
        }
    }

    static String action(String parametres) throws Exception {
        return page("GestionComptesBancaire", parametres);
    }

    /**
     * DOTALL lets ".*" span newlines in the HTML; on failure the assertion message is the full
     * page, which shows what was actually rendered.
     */
    static Matcher contient(String page, String motif) {
        Matcher m = Pattern.compile(motif, Pattern.DOTALL).matcher(page);
        assertTrue(page, m.find());
        return m;
    }

    /**
     * Creates a client through the servlet and returns the id captured from its table row. The
     * name is inserted unescaped into both the URL and the regex, so it must be plain ASCII
     * without regex metacharacters.
     */
    static String client(String nom, int solde) throws Exception {
        String page = action("bt_OK=nouveauClient&Nom=" + nom + "&Solde=" + solde);
        return contient(page, "<td>(\\d+)</td><td>" + nom + "</td><td>" + solde + "</td>").group(1);
    }

    @Test
    public void comptes() throws Exception {
        client("Albert", 10);
        String comptes = "<title>Liste des comptes.*<td>Albert</td><td>10</td>";
        contient(action(""), comptes);
        contient(action("bt_OK=index"), comptes);
    }

    @Test
    public void creerComptesTest() throws Exception {
        contient(action("bt_OK=OK"), "<title>Gestion des comptes.*<td>Jean Dupont</td><td>150000</td>");
    }

    @Test
    public void afficheListe() throws Exception {
        client("Bruno", 20);
        contient(action("bt_OK=afficheListe"), "<title>Gestion des comptes.*<td>Bruno</td><td>20</td>");
    }

    @Test
    public void nouveauClient() throws Exception {
        contient(action("bt_OK=nouveauClient&Nom=C%C3%A9cile&Solde=300"), "<title>Client ajouté.*<td>Cécile</td><td>300</td>");
    }

    @Test
    public void listeClients() throws Exception {
        client("Denise", 0);
        contient(action("bt_OK=listeClients"), "<title>Liste des clients.*<td>Denise</td>");
    }

    /**
     * A changed cookie list after disconnect shows the servlet replaced the session rather than
     * keeping the old one.
     */
    @Test
    public void disconnect() throws Exception {
        client("Emile", 5);
        String avant = cookies.getCookieStore().getCookies().toString();
        contient(action("bt_OK=disconnect"), "<title>Gestion des comptes.*<td>Emile</td><td>5</td>");
        assertNotEquals(avant, cookies.getCookieStore().getCookies().toString());
    }

    @Test
    public void transfert() throws Exception {
        String fanny = client("Fanny", 1);
        contient(action("bt_OK=Transfert"), "<select name=\"liste_comptes_Debiter2\">.*value=\"" + fanny + "\">" + fanny + " - Fanny");
    }

    @Test
    public void virement() throws Exception {
        String gilles = client("Gilles", 100);
        // The amount is appended last, so virement + 30 moves 30 from Gilles (100 to 70) to Hugo
        // (50 to 80).
        String virement = "bt_OK=Virement&liste_comptes_Debiter2=" + gilles + "&liste_comptes_Crediter2=" + client("Hugo", 50) + "&tb_montantTransfert=";
        contient(action(virement + 30), "<td>Gilles</td><td>70</td>.*<td>Hugo</td><td>80</td>");
        // A negative transfer must be refused: Gilles stays at 70 after the -30 attempt.
        contient(action(virement + -30), "<td>Gilles</td><td>70</td>");
        // Reads the in-memory HSQLDB directly, which works because the embedded container shares
        // this JVM; the first history row debiting Gilles must be typed "Virement".
        PreparedStatement requete = DriverManager.getConnection("jdbc:hsqldb:mem:hsqldb", "sa", "")
                .prepareStatement("select type from Historique where idDebiter = ?");
        requete.setString(1, gilles);
        ResultSet historique = requete.executeQuery();
        historique.next();
        assertEquals("Virement", historique.getString(1));
    }

    @Test
    public void versement() throws Exception {
        String verser = "bt_OK=Verser&liste_comptes=" + client("Ines", 10) + "&tb_montant=";
        contient(action("bt_OK=Versement"), "<select name=\"liste_comptes\">.*value=\"Verser\"");
        // 10 + 5 gives 15, and the following -5 request must leave it at 15.
        contient(action(verser + 5), "<td>Ines</td><td>15</td>");
        contient(action(verser + -5), "<td>Ines</td><td>15</td>");
    }

    @Test
    public void retrait() throws Exception {
        String retirer = "bt_OK=Retirer&liste_comptes=" + client("Jules", 10) + "&tb_montant=";
        contient(action("bt_OK=Retrait"), "<select name=\"liste_comptes\">.*value=\"Retirer\"");
        // 10 - 4 gives 6, and the -4 request must leave it at 6.
        contient(action(retirer + 4), "<td>Jules</td><td>6</td>");
        contient(action(retirer + -4), "<td>Jules</td><td>6</td>");
    }

    /**
     * Finds the client's id on the client list page, then posts a login for that id through the
     * shared session.
     */
    static String connexion(String nom) throws Exception {
        String id = contient(action("bt_OK=listeClients"), "<td>(\\d+)</td><td>" + nom + "</td>").group(1);
        return action("bt_OK=connexion&idClient=" + id);
    }

    @Test
    public void connexion() throws Exception {
        client("Kevin", 1);
        contient(connexion("Kevin"), "<title>Espace client.*Kevin");
    }

    @Test
    public void lastconnexion() throws Exception {
        client("Lucie", 1);
        client("Marc", 1);
        connexion("Lucie");
        // The first login of Lucie has no earlier one to show.
        contient(action("bt_OK=Lastconnexion"), "C'est votre première connexion");
        connexion("Lucie");
        // The second login shows the previous one, formatted as two-digit day and month,
        // four-digit year and two-digit time fields.
        contient(action("bt_OK=Lastconnexion"), "Votre dernière connexion a été effectuée le : \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d");
        // les connexions de Lucie ne comptent pas pour Marc
        connexion("Marc");
        contient(action("bt_OK=Lastconnexion"), "C'est votre première connexion");
    }

    @Test
    public void smtp() throws Exception {
        // The property is read back in this JVM, which works only because the embedded server runs
        // in the same process as the test.
        page("index.jsp", "smtp=smtp.exemple.fr");
        assertEquals("smtp.exemple.fr", System.getProperty("mail.smtp.host"));
    }
}
