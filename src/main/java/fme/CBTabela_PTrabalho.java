/*
 * Builds and checks the promoter's jobs grid: rows of qualification level and gender, each with a
 * reference-year count, the jobs created and the young-and-unemployed share of them. The
 * constructor builds the columns, grouped header and editors only when the "Proj_1" page exists.
 * on_update keeps each id column in step with its description column. on_external_update retitles
 * the year column, and validar checks required cells, the share limit and repeated level/gender
 * pairs.
 */
package fme;

import java.awt.Dimension;
import java.util.Vector;

class CBTabela_PTrabalho extends CBTabela{

    Frame_Proj_1 P;
    @Override
    public String getPagina(){return "Proj_1";}

    CBTabela_PTrabalho(){
        P=((Frame_Proj_1)fmeFrame.Paginas.getPage("Proj_1"));
        // Leaving before initialize keeps started unset, so validar and on_external_update return
        // early instead of dereferencing P.
        if (P==null) return ;
        initialize();
    }

    void initialize(){
        tag="PTrabalho_81";

        started=true;
        // Seven model columns: id/description pairs for level and gender, then the value columns 4
        // to 6 that validar's mask addresses by index.
        cols=new CHTabColModel[7];

        cols[0] = new CHTabColModel("nivel","Nível (id)",true,true,false,null);
        cols[1] = new CHTabColModel("nivel_d","Nível de Qualificação",false,true,true,null);
        cols[2] = new CHTabColModel("genero","Género (id)",true,true,false,null);
        cols[3] = new CHTabColModel("genero_d","Género",false,true,true,null);
        cols[4] = new CHTabColModel("val_0","Ano<br>Refª. (*)",true,true,true,CFLib.VLD_NUM_0);
        cols[5] = new CHTabColModel("val_criacao","Criação de Postos de Trabalho / Nº",true,true,true,CFLib.VLD_NUM_0);
        cols[6] = new CHTabColModel("val_criacao_jov_desemp","Criação de Postos de Trabalho / Nº Jovem e Desempreg. (**)",true,true,true,CFLib.VLD_NUM_0);

        init_dados(6);

        P.getJTable_PTrabalho().getTableHeader().setPreferredSize(new Dimension(5000,60));
        init_handler(P.getJTable_PTrabalho());

        P.getJTable_PTrabalho().addKeyListener(new TableKeyListener(this));

        handler.width=P.getJScrollPane_PTrabalho().getWidth();

        /** ###################################################### Header */
        int c=0;
        // Headers are placed by column index c. The group title doesn't advance c, so it and "Nº"
        // start at the same index, with "Nº" and the next label on the row beneath it.
        ui=new GroupableTableHeaderUI();
        ui.setH(3 ,P.getJTable_PTrabalho());

        ui.add_col(c++,0,1,3,"<html><div align='center'>Nível de Qualificação</div></html>");
        ui.add_col(c++,0,1,3,"Género");
        ui.add_col(c++,0,1,3,"<html><div align='center'>Ano<br>Refª.</div></html>");
        ui.add_col(c  ,0,2,1,"Criação de Postos de Trabalho");
        ui.add_col(c++,1,1,2,"Nº");
        ui.add_col(c++,1,1,2,"<html><div align='center'>Nº Jovem e<br>Desempreg.(*)</div></html>");

        P.getJTable_PTrabalho().getTableHeader().setUI(ui);

        // Only the description columns 1 and 3 get combos; on_update then writes the matching id
        // column.
        handler.set_col_comboS(1    ,0.478,null,CTabelas.NiveisQual,1,330);
        handler.set_col_comboS(3    ,0.100,null,CTabelas.Genero,1,70);

        handler.set_col_text(4            ,0.14,"R");
        handler.set_col_text(5            ,0.14,"R");
        handler.set_col_text(6            ,0.14,"R");


    }


    void bind_updates(){
        CBData.Params.bind_ano_cand_update(this);
        CBData.DadosProjecto.bind_dt_fim_update(this);
    }

    @Override
    void  on_update(String colname,int nRow,String v){
        // A changed description is looked up with lookup(1,v,0) to refill its id column, and a
        // changed id with lookup(0,v,1) to refill its description; an empty value clears the
        // partner cell.
        if (colname.equals("genero_d")){
            String genero="";
            if (v.length()>0) genero=CTabelas.Genero.lookup(1,v,0);
            setColValue("genero",nRow,genero);
        }

        if (colname.equals("genero")){
            String genero_d="";
            if (v.length()>0) genero_d=CTabelas.Genero.lookup(0,v,1);
            setColValue("genero_d",nRow,genero_d);
        }

        if (colname.equals("nivel_d")){
            String nivel="";
            if (v.length()>0) nivel=CTabelas.NiveisQual.lookup(1,v,0);
            setColValue("nivel",nRow,nivel);
        }

        if (colname.equals("nivel")){
            String nivel_d="";
            if (v.length()>0) nivel_d=CTabelas.NiveisQual.lookup(0,v,1);
            setColValue("nivel_d",nRow,nivel_d);
        }
    }


   @Override
    public void on_external_update(String tag){

        if (!started) return;

        int c=0;
        ui=new GroupableTableHeaderUI();
        ui.setH(3 ,P.getJTable_PTrabalho());

        ui.add_col(c++,0,1,3,"<html><div align='center'>Nível de Qualificação</div></html>");
        ui.add_col(c++,0,1,3,"Género");
        // The header is rebuilt so the year column shows the candidacy year, e.g. ano_cand 2015
        // renames column 4 to "2015 (*)" in both the column model and the header.
        int ano=(int)CBData.Params.getByName("ano_cand").valueAsDouble();
        cols[4].col_name=Integer.toString(ano)+" (*)";

        ui.add_col(c++,0,1,3,"<html><div align='center'>"+Integer.toString(ano)+"<br>(*)</div></html>");

        ui.add_col(c  ,0,2,1,"Criação de Postos de Trabalho");
        ui.add_col(c++,1,1,2,"Nº");
        ui.add_col(c++,1,1,2,"<html><div align='center'>Nº Jovem e<br>Desempreg.(**)</div></html>");

        handler.repaint_col_names();

        P.getJTable_PTrabalho().getTableHeader().setUI(ui);

    }

    @Override
    String on_xml(String tag,int row,String v){
        String s="";
        // Exporting an id cell also writes the matching description element, so the XML carries
        // both code and text.
        if (tag.equals("area")) s+=_lib.xml_encode("area_d",getColValue("area_d",row));
        if (tag.equals("nivel")) s+=_lib.xml_encode("nivel_d",getColValue("nivel_d",row));
        return s;
    }

    CHValid_Grp validar(CHValid_Grp err_list){
        String titulo="Postos de Trabalho do Promotor";

        if (err_list==null) err_list=new CHValid_Grp(this,titulo);

        if (!started) return err_list;

        // An empty table is an error unless the promoter's carac_jur is "199".
        if (isEmpty())
        if (!CBData.Promotor.getByName("carac_jur").v.equals("199"))
        err_list.add_msg(new CHValid_Msg("ptrabalho","Lista vazia"));

        int ano_cand=(int)CBData.Params.getByName("ano_cand").valueAsDouble();

        int ano_inicial=ano_cand;

        String v=CBData.Promotor.getByName("dt_inicio_act").v;
        // Only a 10-character start date is read, and its first four characters are taken as the
        // year; otherwise the candidacy year stands.
        if (v.length()==10) ano_inicial=Integer.parseInt(v.substring(0,4));

        // idx_i is the first required value column. ano_cand 2015 with a 2013 start gives 2, and
        // with a 2010 start gives -1, clamped to 0, so columns 4 to 6 are all needed. A 2016 start
        // gives 5, leaving column 4 optional.
        int idx_i=4-(ano_cand-ano_inicial);
        if (idx_i<0) idx_i=0;

        TabError[] e;

        for (int j=0;j<dados.size();j++){

            // 'R' marks a required column: positions 1, 3 and 6 start required, and a non-blank
            // row adds columns 4 to 6 from idx_i on.
            StringBuffer mask=new StringBuffer("-R-R--R");

            if (!isRowEmpty(j))
            for (int i=4;i<=6;i++) if (i>=idx_i) mask.setCharAt(i,'R');

            e=isIncompletAll(j,mask.toString());
            for (int ii=0;e!=null && ii<e.length;ii++)
            err_list.add_msg(new  CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));

            double val_criacao=_lib.to_double(getColValue("val_criacao",j));
            double val_criacao_jov_desemp=_lib.to_double(getColValue("val_criacao_jov_desemp",j));

            if (val_criacao_jov_desemp>val_criacao) err_list.add_msg(new  CHValid_Msg("incomplet","Linha "+(j+1)+": Criação de Postos de Trabalho - O Nº Jovem e Desempreg. não pode ser superior ao Nº total"));

            if (j>0){
                String nivel=getColValue("nivel",j);
                String genero=getColValue("genero",j);

                // A level/gender pair already used on an earlier row is reported once, naming the
                // first earlier match; rows missing either id are not compared.
                if (nivel.length()>0 && genero.length()>0)
                for (int jj=0;jj<j;jj++){
                    String nivel_aux=getColValue("nivel",jj);
                    String genero_aux=getColValue("genero",jj);
                    if (nivel.equals(nivel_aux) && genero.equals(genero_aux)){
                     err_list.add_msg(new  CHValid_Msg("incomplet","Linha "+(j+1)+": Nível de Qualificação/Género repetido (Linha "+(jj+1)+")"));
                     break;
                    }
               }
            }

        }

        return err_list;
    }

    Vector val_updates=new Vector();
    void bind_dt_fim_update(CBData_Comum d){
        val_updates.add(d);

    }


}
