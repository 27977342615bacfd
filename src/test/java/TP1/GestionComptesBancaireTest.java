package TP1;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// Chaque test passe par les pages et la servlet du serveur démarré
public class GestionComptesBancaireTest {

    private static final CookieManager cookies = new CookieManager();
    private static Container container;
    private static String url;

    @BeforeClass
    public static void demarrer() throws Exception {
        CookieHandler.setDefault(cookies);
        container = new Container(new Configuration().randomHttpPort());
        container.deployClasspathAsWebApp("/TP1", new File("src/main/webapp"));
        url = "http://localhost:" + container.getConfiguration().getHttpPort() + "/TP1/";
    }

    @AfterClass
    public static void arreter() throws Exception {
        container.close();
    }

    static String page(String chemin, String parametres) throws Exception {
        HttpURLConnection connexion = (HttpURLConnection) new URL(url + chemin).openConnection();
        connexion.setDoOutput(true);
        connexion.getOutputStream().write(parametres.getBytes(StandardCharsets.UTF_8));
        try (Scanner lecteur = new Scanner(connexion.getInputStream(), "UTF-8")) {
            return lecteur.useDelimiter("\\A").next();
        }
    }

    static String action(String parametres) throws Exception {
        return page("GestionComptesBancaire", parametres);
    }

    @Test
    public void comptesParDefaut() throws Exception {
        action("bt_OK=nouveauClient&Nom=Albert&Solde=10");
        for (String parametres : new String[] {"", "bt_OK=index"}) {
            String comptes = action(parametres);
            assertTrue(comptes.contains("<title>Liste des comptes"));
            assertTrue(comptes.contains("<td>Albert</td><td>10</td>"));
        }
    }

    @Test
    public void creerComptesTest() throws Exception {
        String index = action("bt_OK=OK");
        assertTrue(index.contains("<title>Gestion des comptes bancaires"));
        assertTrue(index.contains("<td>Jean Dupont</td><td>150000</td>"));
    }

    @Test
    public void afficheListe() throws Exception {
        action("bt_OK=nouveauClient&Nom=Bruno&Solde=20");
        String index = action("bt_OK=afficheListe");
        assertTrue(index.contains("<title>Gestion des comptes bancaires"));
        assertTrue(index.contains("<td>Bruno</td><td>20</td>"));
    }

    @Test
    public void nouveauClient() throws Exception {
        String index2 = action("bt_OK=nouveauClient&Nom=C%C3%A9cile&Solde=300");
        assertTrue(index2.contains("<title>Client ajouté"));
        assertTrue(index2.contains("<td>Cécile</td><td>300</td>"));
    }

    @Test
    public void listeClients() throws Exception {
        action("bt_OK=nouveauClient&Nom=Denise&Solde=0");
        String clients = action("bt_OK=listeClients");
        assertTrue(clients.contains("<title>Liste des clients"));
        assertTrue(clients.contains("<td>Denise</td>"));
    }

    @Test
    public void disconnect() throws Exception {
        action("bt_OK=nouveauClient&Nom=Emile&Solde=5");
        String avant = cookies.getCookieStore().getCookies().toString();
        String index = action("bt_OK=disconnect");
        assertNotEquals(avant, cookies.getCookieStore().getCookies().toString());
        assertTrue(index.contains("<title>Gestion des comptes bancaires"));
        assertTrue(index.contains("<td>Emile</td><td>5</td>"));
    }
}
