<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
    <head><title>${param.param}</title></head>
    <body>
        <c:set var="options"><c:forEach var="compte" items="${ListeComptes}"><option value="${compte.id}">${compte.id} - ${compte.client.nom}</option></c:forEach></c:set>
        <form action="GestionComptesBancaire" method="post">
            <c:choose>
                <c:when test="${param.param == 'Virement'}">
                    Débiter : <select name="liste_comptes_Debiter2">${options}</select>
                    Créditer : <select name="liste_comptes_Crediter2">${options}</select>
                    Montant : <input name="tb_montantTransfert" type="number">
                    <button name="bt_OK" value="Virement">Virement</button>
                </c:when>
                <c:otherwise>
                    Compte : <select name="liste_comptes">${options}</select>
                    Montant : <input name="tb_montant" type="number">
                    <button name="bt_OK" value="${param.param == 'Versement' ? 'Verser' : 'Retirer'}">${param.param}</button>
                </c:otherwise>
            </c:choose>
        </form>
    </body>
</html>
