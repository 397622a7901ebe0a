/*
 * Pulls either the Lab columns or 36 consecutive spectral columns out of the lines of a tab- or
 * space-separated measurement file. parse first collects the tokens of every header line. It then
 * walks those tokens until one exactly names the Lab L column or the first spectral band allowed
 * by dataType, and uses that token's position as the column index into each data row. Each kept
 * row becomes a tab-joined string led by the row's first field, returned with the matched column
 * names. Header tokens and result rows live in instance fields, so they keep what earlier calls on
 * the same object added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CgatsParser {
    private String text;
    private List headerTokens;
    private int[] spectrumIndices;
    private String[] spectrumHeaders;
    private int labStart;
    private int labAIndex;
    private int labBIndex;
    private List resultRows;

    public CgatsParser() {
        headerTokens = new ArrayList();
        resultRows = new ArrayList();
        // Sized for the 36 bands; the Lab path fills only slots 0 to 2.
        spectrumIndices = new int[36];
        spectrumHeaders = new String[36];
    }

    public final String[][] parse(CharSequence[] lines, String dataType) {
        for (int i = 0; i < lines.length; i++) {
            // Tokens of every matching line are appended, so header indices count across all such
            // lines.
            Pattern pattern = Pattern.compile("^SampleID\t.*|^SampleID\\s.*|^SAMPLE_ID\\s.*|^SAMPLE_ID\t.*|^SAMPLE_LOC\\s|^SAMPLE_LOC\\t");
            Matcher matcher = pattern.matcher(lines[i]);
            if (matcher.find()) {
                String text = (String) lines[i];
                // A run of tabs or spaces is one separator, as in the collapsed data rows.
                String[] tokens = text.split("\\s+");

                for (int j = 0; j < tokens.length; j++) {
                    headerTokens.add(tokens[j]);
                }
            }
        }

        String[] headers = (String[]) headerTokens.toArray(new String[headerTokens.size()]);

        // Header token positions double as data field indices; the first token passing either test
        // below returns the result.
        for (int headerIndex = 0; headerIndex < headers.length; headerIndex++) {
            String header = headers[headerIndex];
            Matcher labMatcher = Pattern.compile("LAB_L|Lab_L").matcher(header);
            Matcher spectralMatcher = Pattern.compile("nm380|SPECTRAL_NM380|R_380").matcher(header);
            // matches() needs the whole token, so LAB_L_2 does not count.
            if (labMatcher.matches() && (dataType.equals("cie_lab") || dataType.equals("data_all"))) {
                labStart = headerIndex;
                labAIndex = headerIndex + 1;
                labBIndex = headerIndex + 2;

                int j;
                for (j = 0; j < 3; j++) {
                    spectrumHeaders[j] = headers[labStart + j];
                }

                for (int i = 0; i < lines.length; i++) {
                    // Data rows start with digits, optionally after one letter, followed by a tab,
                    // or with digits then whitespace.
                    Pattern pattern = Pattern.compile("^[a-zA-Z]?[0-9]+\t.*|^[0-9]+\\s.*");
                    Matcher matcher = pattern.matcher(lines[i]);
                    if (matcher.find()) {
                        String temp = ((String) lines[i]).replaceAll("\t+", "\t");
                        Pattern tabr = Pattern.compile("\t");
                        Matcher tabMatcher = tabr.matcher(temp);
                        String[] cleanTokens;
                        // With a tab present every space is removed and the row splits on tabs, so
                        // "7\t\t50.1 \t2.3" gives 7, 50.1, 2.3; without tabs, space runs collapse
                        // and single spaces split.
                        if (tabMatcher.find()) {
                            temp = temp.replaceAll(" +", "");
                            cleanTokens = temp.split("\t");
                        } else {
                            temp = temp.replaceAll(" +", " ");
                            cleanTokens = temp.split("\\s");
                        }

                        // Example: header SAMPLE_ID SAMPLE_NAME LAB_L LAB_A LAB_B gives labStart
                        // 2, so "7\tA1\t50.1\t2.3\t-4.5" yields "7\t50.1\t2.3\t-4.5". A header or
                        // row too short for these indices throws ArrayIndexOutOfBoundsException.
                        String finalStr = cleanTokens[0] + "\t" + cleanTokens[labStart] + "\t" + cleanTokens[labAIndex] + "\t" + cleanTokens[labBIndex];
                        resultRows.add(finalStr);
                    }
                }

                return new String[][]{(String[]) resultRows.toArray(new String[resultRows.size()]), spectrumHeaders};
            }

            if (spectralMatcher.matches() && (dataType.equals("spectral_380_730_10nm") || dataType.equals("data_all"))) {
                // The 36 tokens from the first band onward are taken as consecutive columns, e.g.
                // nm380 at token 1 gives indices 1 to 36.
                for (int j = 0; j < 36; j++) {
                    spectrumIndices[j] = headerIndex;
                    spectrumHeaders[j] = headers[spectrumIndices[j]];
                    ++headerIndex;
                }

                for (int i = 0; i < lines.length; i++) {
                    // Unlike the Lab path, no letter may precede the leading digits.
                    Pattern pattern = Pattern.compile("^[0-9]+\t.*|^[0-9]+\\s.*");
                    Matcher matcher = pattern.matcher(lines[i]);
                    if (matcher.find()) {
                        String temp = ((String) lines[i]).replaceAll("\t+", "\t");
                        Pattern tabr = Pattern.compile("\t");
                        Matcher tabMatcher = tabr.matcher(temp);
                        String[] cleanTokens;
                        if (tabMatcher.find()) {
                            temp = temp.replaceAll(" +", "");
                            cleanTokens = temp.split("\t");
                        } else {
                            temp = temp.replaceAll(" +", " ");
                            cleanTokens = temp.split("\\s");
                        }

                        String intermedRow = "";
                        // Each value, the last too, gets a tab after it, so the row is the id, 36
                        // values and a final tab.
                        for (int j = 0; j < 36; j++) {
                            intermedRow += cleanTokens[spectrumIndices[j]] + "\t";
                        }

                        text = intermedRow;
                        text = text.replaceAll(" ?", "");
                        String finalStr = cleanTokens[0] + "\t" + text;
                        resultRows.add(finalStr);
                    }
                }

                return new String[][]{(String[]) resultRows.toArray(new String[resultRows.size()]), spectrumHeaders};
            }
        }

        // No usable header: both slots are null, which the caller tests for.
        return new String[2][];
    }
}
