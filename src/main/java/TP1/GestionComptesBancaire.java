/*
 * Serves a banking web interface: a single servlet reads the submitted bt_OK button value, calls
 * the injected account manager to list clients and accounts, create them or move money, then
 * forwards to a JSP with the lists stored as request attributes. GET and POST both go through
 * processRequest. The connexion branch keeps the logged-in client in the HTTP session under
 * "Client", the Lastconnexion branch reads it back, and disconnect invalidates the session.
 * Deposit, withdrawal and transfer branches record a history entry before changing balances, and
 * only when the amount is positive.
 */
package TP1;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import javax.ejb.EJB;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

@WebServlet("/GestionComptesBancaire")
public class GestionComptesBancaire extends HttpServlet {
    
     /**
      * Injected by the EJB container; every branch of processRequest reads or changes accounts,
      * clients, connections and history only through this reference.
      */
     @EJB
    private GestionnaireCompteBancaireLocal gestionnaireCompteBancaire;
    
    /**
     * Delegates to the manager; used by the connexion branch to turn the submitted idClient into
     * the Client stored in the session.
     */
    public Client getClientbyId(int id)
    {
        return gestionnaireCompteBancaire.getClientById(id);
    }
    
   
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // The content type and request encoding are set before any parameter is read, so accented
        // names such as a new client's Nom are decoded as UTF-8.
        response.setContentType("text/html;charset=UTF-8");
        request.setCharacterEncoding("UTF-8");
        PrintWriter out = response.getWriter();
        String value="";
           // A request without bt_OK falls back to "index", which shows the account list; any
           // other value that matches no branch below forwards nothing and leaves the response
           // empty.
           if(request.getParameter("bt_OK") != null)
          {
              value = request.getParameter("bt_OK");
          }
          else
          {
              value="index";

          }   
          
          try
        {
            if(value.compareTo("Transfert") == 0){
                    // Bouton Transfert dans la page comptes.jsp
                    System.out.println("bouton Transfert");
                    // The Transfert, Versement and Retrait branches fill the same two attributes
                    // and differ only in the param passed to Operations.jsp, which selects the
                    // form shown there.
                    Collection ListeComptes = gestionnaireCompteBancaire.getComptes();
                    request.setAttribute("ListeComptes", ListeComptes);
                    Collection<Client> mesClients = gestionnaireCompteBancaire.getClients();
                    request.setAttribute("ListeClients", mesClients);
                    RequestDispatcher dp = request.getRequestDispatcher("Operations.jsp?param=Virement");
                    dp.forward(request, response); 
                }
            else if(value.compareTo("listeClients") == 0){
                    // Bouton Clients dans la page principale
                    Collection mesClients = gestionnaireCompteBancaire.getClients();
                    request.setAttribute("mesClients", mesClients);
                    RequestDispatcher dp = request.getRequestDispatcher("clients.jsp?param=listeClients");
                    dp.forward(request, response); 
            }
            else if(value.compareTo("Versement") == 0){
                    // Versement dans la page comptes.jsp
                    Collection ListeComptes = gestionnaireCompteBancaire.getComptes();
                    request.setAttribute("ListeComptes", ListeComptes);
                    Collection<Client> mesClients = gestionnaireCompteBancaire.getClients();
                    request.setAttribute("ListeClients", mesClients);
                    RequestDispatcher dp = request.getRequestDispatcher("Operations.jsp?param=Versement");
                    dp.forward(request, response); 
            
            }
            else if(value.compareTo("Retrait") == 0){
                    // Retrait dans la page comptes.jsp
                    Collection ListeComptes = gestionnaireCompteBancaire.getComptes();
                    request.setAttribute("ListeComptes", ListeComptes);
                    Collection<Client> mesClients = gestionnaireCompteBancaire.getClients();
                    request.setAttribute("ListeClients", mesClients);
                    RequestDispatcher dp = request.getRequestDispatcher("Operations.jsp?param=Retrait");
                    dp.forward(request, response); 
            
            }
            else if(value.compareTo("Lastconnexion") == 0){
                //Dernière connexion dans la page page_client
                Connexions last = null;
                // Relies on the "Client" attribute set earlier in the same session by the
                // connexion branch.
                HttpSession session = request.getSession(); 
                Client client = (Client) session.getAttribute("Client");
                String laDate=null;
                 Date dateconnexion =null;
                 Collection<Connexions> connexions=gestionnaireCompteBancaire.getConnexions();
                 // Flag that skips the first record matching this client; only later matches
                 // update dateconnexion, so with records A, B, C for the client in that order, A
                 // is skipped and C's date is kept.
                 int test = 0;
                    for(Connexions connexions1 : connexions){
                        if(connexions1.getIdClient()==client.getId()){
                            if(test == 1){
                                 dateconnexion=connexions1.getDateConnection();
                                 last=connexions1;

                             }
                            if(test == 0){test = 1;  }
                        }
                    }
                    // Null when the client has at most one matching record, which is reported as a
                    // first connection.
                    if(dateconnexion==null){
                    laDate="C'est votre premi\u00e8re connexion";
                    }
                    else{
                 
                    // Example: a connection at 14:05:09 on 3 March 2024 prints as 03/03/2024
                    // 14:05:09.
                    DateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"); 
                     laDate ="Votre derni\u00e8re connexion a \u00e9t\u00e9 effectu\u00e9e le : "+format.format(dateconnexion);
                     
                    }
                    // Both values go to the session rather than the request so page_client.jsp can
                    // still read them on later requests.
                    session.setAttribute("dateConnexion", laDate);
                    session.setAttribute("lastconnexion", last);
                    RequestDispatcher dp = request.getRequestDispatcher("page_client.jsp");
                    dp.forward(request, response);
            }
            else
                if(value.compareTo("nouveauClient")==0)
                {
                    // ajout d'un client
                    gestionnaireCompteBancaire.nouveauClient(request.getParameter("Nom"),Integer.parseInt(request.getParameter("Solde")));           

                    // Solde is parsed as an int before this point; a missing or non-numeric field
                    // throws NumberFormatException and no client is created.
                    Collection ListeComptes = gestionnaireCompteBancaire.getComptes();
                    request.setAttribute("ListeComptes", ListeComptes);
                    RequestDispatcher dp = request.getRequestDispatcher("index2.jsp");
                    dp.forward(request, response);  
                }
                else if(value.compareTo("disconnect")==0)
                {
                    // bouton "disconnect" de la page index.jsp
                    request.getSession().invalidate();
                    // The session is invalidated before forwarding, so the stored Client and
                    // connection attributes are gone when index.jsp renders.
                    Collection ListeComptes = gestionnaireCompteBancaire.getComptes();
                    request.setAttribute("ListeComptes", ListeComptes);
                    RequestDispatcher dp = request.getRequestDispatcher("index.jsp");
                    dp.forward(request, response);    
                }                   
            
            else if(value.compareTo("OK") == 0){
                // bouton OK de la page index.jsp
                         System.out.println("bouton OK");
                        // Creates the manager's test accounts each time OK is pressed, then the
                        // refreshed list is forwarded to index.jsp.
                        gestionnaireCompteBancaire.creerCompteTest();
                        System.out.println( "creation des comptes bancaires : OK");
                        Collection ListeComptes = gestionnaireCompteBancaire.getComptes();
                        System.out.println("nombre de compte : "+ListeComptes.size());                        
                        request.setAttribute("ListeComptes", ListeComptes);
                        RequestDispatcher dp = request.getRequestDispatcher("index.jsp");
                        dp.forward(request, response); 
                }
                
            else if(value.compareTo("Virement") == 0){
                
                String compteDebiter=request.getParameter("liste_comptes_Debiter2");
                String compteCrediter=request.getParameter("liste_comptes_Crediter2");
                // Both account ids and the amount come from the Operations.jsp form; any
                // non-numeric value throws NumberFormatException before anything is recorded.
                int montantTransfert=Integer.parseInt(request.getParameter("tb_montantTransfert"));
                
                
                // An amount of zero or less skips both the history entry and the transfer but
                // still shows the account list.
                if(montantTransfert > 0){
                // ajout de l'historique
                gestionnaireCompteBancaire.addHistorique(Integer.parseInt(compteDebiter),Integer.parseInt(compteCrediter),montantTransfert,"Virement");
                    gestionnaireCompteBancaire.transfert(Integer.parseInt(compteDebiter), Integer.parseInt(compteCrediter), montantTransfert);
                }
                    Collection ListeComptes = gestionnaireCompteBancaire.getComptes();
                    request.setAttribute("ListeComptes", ListeComptes);
                    RequestDispatcher dp = request.getRequestDispatcher("comptes.jsp");
                    dp.forward(request, response);
            }
            else if(value.compareTo("Verser") == 0){
                // versement de la page Operations.jsp
                int compte=Integer.parseInt(request.getParameter("liste_comptes"));
                // Same positive-amount guard as Virement; for a deposit, 0 fills the debit-account
                // slot of the history entry and the chosen account is the credited one.
                int montant=Integer.parseInt(request.getParameter("tb_montant"));
                if(montant > 0){
                gestionnaireCompteBancaire.addHistorique(0,compte,montant,"Versement");
                gestionnaireCompteBancaire.versement(compte, montant);
                }
                request.setAttribute("ListeComptes", gestionnaireCompteBancaire.getComptes());
                request.getRequestDispatcher("comptes.jsp").forward(request, response);
            }
            else if(value.compareTo("Retirer") == 0){
                // retrait de la page Operations.jsp
                int compte=Integer.parseInt(request.getParameter("liste_comptes"));
                int montant=Integer.parseInt(request.getParameter("tb_montant"));
                if(montant > 0){
                // Mirror of the deposit: the chosen account is the debited side and 0 fills the
                // credit-account slot.
                gestionnaireCompteBancaire.addHistorique(compte,0,montant,"Retrait");
                gestionnaireCompteBancaire.retrait(compte, montant);
                }
                request.setAttribute("ListeComptes", gestionnaireCompteBancaire.getComptes());
                request.getRequestDispatcher("comptes.jsp").forward(request, response);
            }
            else if(value.compareTo("connexion") == 0){
                // bouton Se connecter d'un client dans la page clients.jsp
                Client client = getClientbyId(Integer.parseInt(request.getParameter("idClient")));
                // This session attribute is what the Lastconnexion branch later reads to find the
                // client's connections.
                request.getSession().setAttribute("Client", client);
                // Records a new connection for the client on every login; the Lastconnexion loop
                // then counts this record among the client's matches.
                gestionnaireCompteBancaire.addConnexion(client.getId());
                request.getRequestDispatcher("page_client.jsp").forward(request, response);
            }
            else if(value.compareTo("afficheListe") == 0){
                // bouton afficherListeComptes de la page comptes.jsp
                        Collection ListeComptes = gestionnaireCompteBancaire.getComptes();
                        System.out.println("nombre de compte : "+ListeComptes.size());
                        request.setAttribute("ListeComptes", ListeComptes);
                        // Unlike the index branch, which forwards the list to comptes.jsp, this
                        // one sends it to index.jsp.
                        RequestDispatcher dp = request.getRequestDispatcher("index.jsp");
                        dp.forward(request, response);  
                }
            else if(value.compareTo("index") == 0){
                    // bouton comptes dans la page principale
                    Collection ListeComptes = gestionnaireCompteBancaire.getComptes();
                    request.setAttribute("ListeComptes", ListeComptes);
                    RequestDispatcher dp = request.getRequestDispatcher("comptes.jsp");
                    dp.forward(request, response);
                    // Runs after the forward has returned, printing the account count to the
                    // server console.
                    System.out.println(ListeComptes.size());
            }

        }
        finally 
    {            
        // Runs after every branch, including when a parse or forward throws, so the writer
        // obtained at the start is always closed.
        out.close();
    }
    } 
   


    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
         // GET and POST are handled the same way, so a button value can come from a query string
         // or a form body.
         processRequest(request, response);
    }
 
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }
   
    @Override
    public String getServletInfo() {
        return "Short description";
    }
  
}
