package genUtils.file;

/**
 * Classe che estende java.io.File con la lettura dell'estensione
 */
public class File extends java.io.File {
   
   // ------------------------------------------
   //              Costruttori
   // ------------------------------------------
   
   /**
    *Costruttore
    * @param pathIn Percorso del file
    */
   public File(String pathIn) {
      super(pathIn);
   }
   
   
   // ------------------------------------------
   //                    Methods
   // ------------------------------------------
   
   /**
    *Restituisce l'estensione del file
    * @return Estensione in minuscolo, stringa vuota se il nome non ne ha
    */
   public String getExtension() {
        String name = this.getName();
        // Only the last dot counts: "a.tar.GZ" gives "gz", ".profile" gives "profile", and a
        // trailing dot gives "".
        int dot = name.lastIndexOf('.');
        if (dot < 0)
            return "";
        return name.substring(dot + 1).toLowerCase();
   }
}
