/*
 * Implements a JSP tag that, when the request carries an smtp parameter, passes its value to
 * Mail.setHost; the tag body is never evaluated.
 */
package TP1;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class smtpJavamail extends TagSupport  {
    private String javamail;
    
    public void setJavamail(String javamail) {this.javamail=javamail;}

    @Override
    public int doStartTag() throws JspException {
        try {
            if(pageContext.getRequest().getParameter("smtp")!=null)
            {
                // An IOException from writing to the page output is wrapped in a JspException.
                pageContext.getOut().println("");
                javamail = pageContext.getRequest().getParameter("smtp");
                Mail.setHost(javamail);
            }
         } catch(IOException ioe) 
            {
            throw new JspException("IO Error ", ioe);
         }
         // SKIP_BODY is returned whether or not smtp was present.
         return SKIP_BODY;
   }
}
