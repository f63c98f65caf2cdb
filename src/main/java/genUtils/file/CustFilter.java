package genUtils.file;

import java.util.Vector;

import javax.swing.filechooser.FileFilter;

/**
 * Classe che definisce un filtro per filechooser
 */
public class CustFilter extends FileFilter implements java.io.FileFilter {
   
   //____________________ATTRIBUTES____________________
   private String descr;
   /**
    * Holds extensions lowercased; delExtension and accept compare against these lowercase values.
    */
   private Vector extVett;
   private boolean acceptAll = false;
   //__________________________________________________
   
   // ------------------------------------------
   //              Costruttori
   // ------------------------------------------
   
   /**
    *Costruttore
    */
   public CustFilter(String descrIn) {
      this.descr = descrIn;
      this.extVett = new Vector();
   }
   
   
   // ------------------------------------------
   //                    Methods
   // ------------------------------------------
   
   /**
    *Aggiunge una estensione al filtro
    * @param ext Estensione
    */
   public void addExtension(String ext) {
        // "*" or "" makes the filter accept every file; removing that extension later does not
        // clear acceptAll.
        if(ext.equals("*") || ext.equals(""))
            this.acceptAll = true;
        this.extVett.add(ext.toLowerCase());
   }
   
   /**
    *Rimuove una estensione
    * @param ext Estensione da rimuovere
    * @return Vero se l'operazione è stata eseguita
    */
   public boolean delExtension(String ext) {
        // Vector.remove drops only the first match, so an extension added twice is still accepted
        // after one removal.
        if(this.extVett.contains(ext.toLowerCase())) {
            this.extVett.remove(ext.toLowerCase());
            return true;
        }
        return false;
   }
   
   /**
    *Controlla un file
    * @param f File da controllare
    * @return Vero se il file soddisfa il filtro
    */
   public boolean accept( java.io.File f ) {
        // Wraps the path in this package's File to use getExtension.
        File fileObj = new File(f.getPath());
        // Directories always pass so a chooser can still navigate into them.
        if (this.acceptAll)
            return true;
        else if (this.extVett.contains(fileObj.getExtension()) || fileObj.isDirectory())
            return true;
        else
            return false;
   }
   
   /**
    *Restituisce la descrzione del filtro
    * @return Descrizione del filtro
    */
   public String getDescription() {
      return this.descr;
   }   
}
