/*
 * Holds the header tokens, built rows, Lab column names and their token indices that one Lab load
 * fills in.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class ParsedColumns {
    List dataLines = new ArrayList();
    List resultLines = new ArrayList();
    String[] labHeaders = new String[3];
    Pattern sampleIdPattern = Pattern.compile("SampleID\t.*|SAMPLE_ID\\s.*");
    int labLIndex;
    int labAIndex;
    int labBIndex;
}
