package genUtils.file;

import java.io.FileFilter;
import java.util.ArrayList;

/**
 * Static helper for recursive listing; recursiveDelete empties a directory before deleting it,
 * since a non-empty directory cannot be deleted, and ignores any failed delete.
 */
public class FileUtil {

    /**
     * Metodo statico utilizzabile per restituire la lista ricorsiva di un
     * file d'entrata in accordo ad un filtro.
     * @param entry File d'entrata
     * @param filter Filtro da applicare
     * @return Lista dei file filtrata, in maniera ricorsiva
     */
    public static ArrayList getFilteredFiles(java.io.File entry,
                                             FileFilter filter) {
       ArrayList list = new ArrayList();
       //---- Prima di tutto controlla se è un File ----
       if(entry.isFile()) {
         // A plain file is returned alone even if the filter would reject it; the filter applies
         // only to directory entries.
         list.add(entry);
         return list;
       }
       //-------------------- Si tratta di una cartella, estrae la lista dei file
       //-------------------- A partire dalla lista quindi effettua la ricorsione.
       java.io.File[] files = entry.listFiles(filter);
       // listFiles gives null when entry is not a directory or cannot be read; this yields an
       // empty list.
       if(files == null)
         return list;
       // Accepted directories are descended into but never added themselves; only files end up in
       // the list.
       for(int i=0; i<files.length; i++)
         list.addAll(FileUtil.getFilteredFiles(files[i],filter));
       return list;
    }

    /**
     * Procedura che effettua la rimozione ricorsiva di un file
     * @param fileIn File da rimuovere
     */
    public void recursiveDelete(java.io.File fileIn) {
        //-------- Se è un file fa direttamente il delete dell'oggetto
        if(fileIn.isFile())
            fileIn.delete();
        else {
            //------ Analizza la lista dei file contenuti nella cartella
            java.io.File[] fileList = fileIn.listFiles();
            //------ Richiama ricorsivamente l'operazione
            if(fileList != null)
                for(int i=0;i<fileList.length;i++)
                    recursiveDelete(fileList[i]);
            //----- Alla fine esegue la cancellazione della cartella
            fileIn.delete();
        }
    }



}
