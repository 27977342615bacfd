<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
    <head><title>Client ajouté</title></head>
    <body>
        <%@include file="listeComptes.jspf"%>
    </body>
</html>
